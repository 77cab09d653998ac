package com.zenbevex.masjiddisplay.protocol

/** The admin credentials that pairing issued, kept across restarts. */
interface TrustedCredentialStore {
    fun isTrusted(credentialId: String): Boolean

    fun trust(credential: TrustedAdminCredential)
}
