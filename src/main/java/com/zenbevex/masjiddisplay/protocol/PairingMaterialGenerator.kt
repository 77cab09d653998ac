/*
 * Supplies each new pairing session's id and PIN, asked once each per session.
 */
package com.zenbevex.masjiddisplay.protocol

/** Source of fresh pairing session ids and PINs. */
interface PairingMaterialGenerator {
    fun nextSessionId(): String

    fun nextPin(): String
}
