package com.zenbevex.masjiddisplay.tv.pairing

/**
 * Platform seam for advertising the TV pairing HTTP server's port on the
 * local network.
 */
interface PairingLanAdvertiser {
    /**
     * Begins advertising the given server port on the local network.
     */
    fun start(port: Int)
    fun stop()
}
