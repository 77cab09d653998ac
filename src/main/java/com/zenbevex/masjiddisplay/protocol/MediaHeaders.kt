/*
 * Custom HTTP header names for the media transfer credential and file metadata.
 */
package com.zenbevex.masjiddisplay.protocol

object MediaHeaders {
    const val CREDENTIAL_ID = "X-Credential-Id"
    const val FILE_NAME = "X-File-Name"
    const val MEDIA_TYPE = "X-Media-Type"
    const val CHECKSUM_SHA256 = "X-Checksum-SHA256"
}
