/*
 * Outcome of resolving a discovered service: usable, advertising an unsupported protocol version
 * along with the versions this side accepts, or unreadable metadata.
 */
package com.zenbevex.masjiddisplay.protocol

sealed interface DiscoveryResolutionResult {
    data class Compatible(
        val service: DiscoveredTvService,
    ) : DiscoveryResolutionResult

    data class Incompatible(
        val service: DiscoveredTvService,
        val supportedVersions: Set<Int>,
    ) : DiscoveryResolutionResult

    data object InvalidMetadata : DiscoveryResolutionResult
}
