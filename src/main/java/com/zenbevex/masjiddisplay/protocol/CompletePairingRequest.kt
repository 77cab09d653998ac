package com.zenbevex.masjiddisplay.protocol

/** The admin phone's answer to a session: its id, the phone's protocol version and the PIN. */
data class CompletePairingRequest(
    val sessionId: PairingSessionId,
    val protocolVersion: Int,
    val secret: String,
)
