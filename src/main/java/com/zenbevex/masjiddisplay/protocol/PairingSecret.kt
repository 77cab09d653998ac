/*
 * Stores a secret as UTF-8 bytes, built only via the internal factory, and checks candidates
 * against it.
 */
package com.zenbevex.masjiddisplay.protocol

import java.security.MessageDigest

class PairingSecret private constructor(
    private val bytes: ByteArray,
) {
    fun matches(candidate: String): Boolean {
        // Comparison timing does not reveal where the bytes first differ.
        return MessageDigest.isEqual(
            bytes,
            candidate.toByteArray(Charsets.UTF_8),
        )
    }

    internal companion object {
        internal fun from(value: String): PairingSecret {
            return PairingSecret(value.toByteArray(Charsets.UTF_8))
        }
    }
}
