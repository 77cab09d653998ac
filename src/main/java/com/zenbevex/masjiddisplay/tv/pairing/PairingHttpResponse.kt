/*
 * Holds the status, content type and body text that PairingHttpHandler returns.
 */
package com.zenbevex.masjiddisplay.tv.pairing

data class PairingHttpResponse(
    val status: Int,
    val contentType: String,
    val body: String,
)
