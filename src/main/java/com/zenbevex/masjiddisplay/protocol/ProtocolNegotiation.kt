/*
 * Outcome of protocol version negotiation: an accepted version, or a rejection listing the
 * supported versions.
 */
package com.zenbevex.masjiddisplay.protocol

sealed interface ProtocolNegotiation {
    data class Accepted(
        val version: Int,
    ) : ProtocolNegotiation

    data class Rejected(
        val supportedVersions: Set<Int>,
    ) : ProtocolNegotiation
}
