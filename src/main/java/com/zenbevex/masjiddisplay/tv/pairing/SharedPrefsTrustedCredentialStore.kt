/*
 * Keeps the trusted credential ids as one string set in the private "pairing" preferences. Only
 * each TrustedAdminCredential's id is stored.
 */
package com.zenbevex.masjiddisplay.tv.pairing

import android.content.Context
import android.content.SharedPreferences
import com.zenbevex.masjiddisplay.protocol.TrustedAdminCredential
import com.zenbevex.masjiddisplay.protocol.TrustedCredentialStore

/** Trusted admin credential ids in [SharedPreferences]. */
class SharedPrefsTrustedCredentialStore(context: Context) : TrustedCredentialStore {
    private val prefs: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    override fun isTrusted(credentialId: String): Boolean =
        credentialId in prefs.getStringSet(KEY_TRUSTED_IDS, emptySet()).orEmpty()

    override fun trust(credential: TrustedAdminCredential) {
        // Builds a new set from the stored one plus the id instead of changing the returned set in
        // place. An id already present leaves the set unchanged. apply writes asynchronously.
        val ids = prefs.getStringSet(KEY_TRUSTED_IDS, emptySet()).orEmpty() + credential.credentialId
        prefs.edit().putStringSet(KEY_TRUSTED_IDS, ids).apply()
    }

    private companion object {
        const val PREFS_NAME = "pairing"
        const val KEY_TRUSTED_IDS = "trusted_credential_ids"
    }
}
