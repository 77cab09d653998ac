/*
 * Fixed request paths for the two pairing steps, opening and completing.
 */
package com.zenbevex.masjiddisplay.protocol

object PairingTransportPaths {
    const val OPEN: String = "/v1/pairing/open"
    const val COMPLETE: String = "/v1/pairing/complete"
}
