/*
 * Versioned HTTP paths for listing, uploading and deleting media.
 */
package com.zenbevex.masjiddisplay.protocol

object MediaTransportPaths {
    const val LIST = "/v1/media/list"
    const val UPLOAD = "/v1/media/upload"
    const val DELETE = "/v1/media/delete"
}
