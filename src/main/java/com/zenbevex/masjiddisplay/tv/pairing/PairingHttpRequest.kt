package com.zenbevex.masjiddisplay.tv.pairing

/** Lightweight HTTP request envelope used by [PairingHttpHandler]. */
data class PairingHttpRequest(
    val method: String,
    val path: String,
    val body: String = "",
    /**
     * Request headers, forwarded so a [PairingHttpHandler] fallback can read
     * them.
     */
    val headers: Map<String, String> = emptyMap(),
    /**
     * Raw request body bytes, for endpoints that need the bytes verbatim
     * rather than the [body] String. The pairing endpoints ignore this field.
     */
    val rawBodyBytes: ByteArray? = null,
)
