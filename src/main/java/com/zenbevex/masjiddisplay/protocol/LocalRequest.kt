/*
 * Request variants for device info, config and status, each tagged with the protocol version it
 * uses.
 */
package com.zenbevex.masjiddisplay.protocol

sealed interface LocalRequest {
    val protocolVersion: Int

    data class GetDeviceInfo(override val protocolVersion: Int) : LocalRequest
    data class GetConfig(override val protocolVersion: Int) : LocalRequest
    data class GetStatus(override val protocolVersion: Int) : LocalRequest
}
