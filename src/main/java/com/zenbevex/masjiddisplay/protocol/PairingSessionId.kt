/*
 * Distinct inline type for a pairing session identifier string.
 */
package com.zenbevex.masjiddisplay.protocol

@JvmInline
value class PairingSessionId(
    val value: String,
)
