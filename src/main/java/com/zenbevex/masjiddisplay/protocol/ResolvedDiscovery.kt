/*
 * Turns a resolved local network service into a discovery result by parsing the advertised
 * protocol version, building a DiscoveredTvService, then classifying it by that candidate's own
 * negotiation outcome.
 */
package com.zenbevex.masjiddisplay.protocol

fun resolveDiscoveredTv(input: ResolvedLocalService): DiscoveryResolutionResult {
    val protocolText = input.txtAttributes[LocalDiscoveryContract.TXT_PROTOCOL_VERSION]
    val protocolVersion = protocolText
        ?.toIntOrNull()
        ?: return DiscoveryResolutionResult.InvalidMetadata

    val candidate = try {
        DiscoveredTvService(
            serviceName = input.serviceName,
            hostAddress = input.hostAddress,
            port = input.port,
            protocolVersion = protocolVersion,
        )
    } catch (_: IllegalArgumentException) {
        // Any IllegalArgumentException from construction also counts as invalid metadata.
        return DiscoveryResolutionResult.InvalidMetadata
    }

    return when (val negotiation = candidate.negotiation) {
        is ProtocolNegotiation.Accepted -> {
            DiscoveryResolutionResult.Compatible(candidate)
        }
        is ProtocolNegotiation.Rejected -> {
            DiscoveryResolutionResult.Incompatible(
                service = candidate,
                supportedVersions = negotiation.supportedVersions,
            )
        }
    }
}
