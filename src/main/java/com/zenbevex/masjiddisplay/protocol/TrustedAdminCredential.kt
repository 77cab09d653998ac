/*
 * Pairs a credential identifier with the instant it was issued.
 */
package com.zenbevex.masjiddisplay.protocol

import java.time.Instant

data class TrustedAdminCredential(
    val credentialId: String,
    val issuedAt: Instant
)
