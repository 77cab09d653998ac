/*
 * Models the outcomes of a pairing attempt: one success case carrying the trusted admin
 * credential, and five distinct failure cases.
 */
package com.zenbevex.masjiddisplay.protocol

sealed interface PairingResult {

    data class Paired(
        val credential: TrustedAdminCredential,
    ) : PairingResult

    data object SessionExpired : PairingResult

    data object NoActiveSession : PairingResult

    data object SecretMismatch : PairingResult

    data object ProtocolMismatch : PairingResult

    data object ReplayRejected : PairingResult
}
