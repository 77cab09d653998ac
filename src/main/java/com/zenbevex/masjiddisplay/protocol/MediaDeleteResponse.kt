/*
 * Result of a media delete: success, or rejection with code and message.
 */
package com.zenbevex.masjiddisplay.protocol

sealed interface MediaDeleteResponse {
    data object Success : MediaDeleteResponse
    data class Rejected(val code: String, val message: String) : MediaDeleteResponse
}
