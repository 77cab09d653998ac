@file:JvmName("LocalProtocolKt")

package com.zenbevex.masjiddisplay.protocol

/**
 * Rejection lists every supported version; for example, requesting 2 gives Rejected({1}).
 */
fun negotiateProtocol(requestedVersion: Int): ProtocolNegotiation =
    if (requestedVersion in LocalProtocol.supportedVersions) {
        ProtocolNegotiation.Accepted(requestedVersion)
    } else {
        ProtocolNegotiation.Rejected(LocalProtocol.supportedVersions)
    }
