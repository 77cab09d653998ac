/*
 * The result of a pairing attempt: an issued credential id, or the reason it was rejected.
 */
package com.zenbevex.masjiddisplay.protocol

sealed interface CompletePairingResponse {
    /** The phone sends [credentialId] with every later admin request. */
    data class Paired(val credentialId: String) : CompletePairingResponse

    data class Rejected(val code: PairingErrorCode) : CompletePairingResponse
}
