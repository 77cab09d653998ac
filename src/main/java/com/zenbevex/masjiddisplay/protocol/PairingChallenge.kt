package com.zenbevex.masjiddisplay.protocol

/** What the TV shows for pairing: the open session, its protocol version and its PIN. */
data class PairingChallenge(
    val sessionId: PairingSessionId,
    val protocolVersion: Int,
    val secretForQrOrFallback: String,
)
