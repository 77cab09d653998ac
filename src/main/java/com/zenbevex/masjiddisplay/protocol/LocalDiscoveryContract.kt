/*
 * Service type and TXT record key used for local network service discovery.
 */
package com.zenbevex.masjiddisplay.protocol

object LocalDiscoveryContract {
    const val SERVICE_TYPE = "_masjid-display._tcp."
    const val TXT_PROTOCOL_VERSION = "protocol"
}
