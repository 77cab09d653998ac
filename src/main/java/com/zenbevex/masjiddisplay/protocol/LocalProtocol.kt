package com.zenbevex.masjiddisplay.protocol

object LocalProtocol {
    const val CURRENT_VERSION = 1
    /**
     * Only version 1 is accepted now; older versions must be added here.
     */
    val supportedVersions = setOf(CURRENT_VERSION)
}
