/*
 * Generates random session identifiers and PINs from one shared SecureRandom.
 */
package com.zenbevex.masjiddisplay.protocol

import java.security.SecureRandom
import java.util.Base64
import java.util.Locale

class SecurePairingMaterialGenerator : PairingMaterialGenerator {
    private val random = SecureRandom()

    override fun nextSessionId(): String {
        // 18 bytes encode to exactly 24 URL-safe Base64 characters.
        val bytes = ByteArray(18)
        random.nextBytes(bytes)
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)
    }

    override fun nextPin(): String {
        // Zero-padded 0 to 99999, so 42 becomes "00042".
        return String.format(Locale.US, "%05d", random.nextInt(100000))
    }
}
