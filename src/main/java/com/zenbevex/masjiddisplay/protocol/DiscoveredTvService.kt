/*
 * Describes one resolved network service; require throws IllegalArgumentException for a blank name
 * or host, or a port outside 1..65535.
 */
package com.zenbevex.masjiddisplay.protocol

data class DiscoveredTvService(
    val serviceName: String,
    val hostAddress: String,
    val port: Int,
    val protocolVersion: Int,
) {
    init {
        require(serviceName.isNotBlank())
        require(hostAddress.isNotBlank())
        require(port in 1..65535)
    }

    /**
     * Recomputed on every read, so a version of 1 gives Accepted(1).
     */
    val negotiation: ProtocolNegotiation
        get() = negotiateProtocol(protocolVersion)
}
