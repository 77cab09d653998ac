package com.zenbevex.masjiddisplay.protocol

/** The open pairing session as the wire carries it; the secret is never in it. */
data class OpenPairingResponse(
    val sessionId: PairingSessionId,
    val protocolVersion: Int,
    val expiresAtEpochMillis: Long,
)
