/*
 * Defines the protocol versions this side accepts and checks a peer's requested version against
 * them.
 */
package com.zenbevex.masjiddisplay.protocol

object LocalProtocol {
    const val CURRENT_VERSION = 1
    val supportedVersions = setOf(CURRENT_VERSION)
}

/**
 * A request for version 1 yields Accepted(1); version 2 yields Rejected listing {1}.
 */
fun negotiateProtocol(requestedVersion: Int): ProtocolNegotiation =
    if (requestedVersion in LocalProtocol.supportedVersions) {
        ProtocolNegotiation.Accepted(requestedVersion)
    } else {
        ProtocolNegotiation.Rejected(LocalProtocol.supportedVersions)
    }
