/*
 * Holds one resolved service's name, host address, port and TXT attributes.
 */
package com.zenbevex.masjiddisplay.protocol

data class ResolvedLocalService(
    val serviceName: String,
    val hostAddress: String,
    val port: Int,
    val txtAttributes: Map<String, String>
)
