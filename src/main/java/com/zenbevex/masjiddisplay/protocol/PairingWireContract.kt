/*
 * Encodes and decodes the form-encoded pairing bodies. The open session and the pairing result are
 * written as key=value pairs joined by '&', and the phone's completion body is parsed back into a
 * request. Values are URL-encoded in UTF-8, while keys are fixed and written as they are.
 */
package com.zenbevex.masjiddisplay.protocol

import java.net.URLDecoder
import java.net.URLEncoder

/**
 * Pairing bodies, application/x-www-form-urlencoded. The keys match the QR deep link:
 * `session`, `v`, `secret`.
 */
object PairingWireContract {
    fun encodeOpen(open: OpenPairingResponse): String = form(
        "session" to open.sessionId.value,
        "v" to open.protocolVersion.toString(),
        "expiresAt" to open.expiresAtEpochMillis.toString(),
    )

    /** Null when a field is missing or the body is not form-encoded. */
    fun decodeComplete(body: String): CompletePairingRequest? {
        // Each '&' piece splits at its first '=', so 'a=1&&b' gives a to 1 and b to an empty
        // value; a repeated key keeps its last value, and a bad percent escape makes URLDecoder
        // throw.
        val fields = try {
            body.split('&').filter { it.isNotEmpty() }.associate {
                decode(it.substringBefore('=')) to decode(it.substringAfter('=', ""))
            }
        } catch (_: IllegalArgumentException) {
            return null
        }
        val session = fields["session"]?.takeIf { it.isNotBlank() } ?: return null
        // A missing or non-integer v, or a blank session, gives null, but an empty secret is
        // accepted here.
        val version = fields["v"]?.toIntOrNull() ?: return null
        val secret = fields["secret"] ?: return null
        return CompletePairingRequest(PairingSessionId(session), version, secret)
    }

    fun encodeResult(result: CompletePairingResponse): String = when (result) {
        is CompletePairingResponse.Paired -> form("result" to "PAIRED", "credentialId" to result.credentialId)
        is CompletePairingResponse.Rejected -> form("result" to "REJECTED", "error" to result.code.name)
    }

    private fun form(vararg fields: Pair<String, String>): String =
        fields.joinToString("&") { (key, value) -> "$key=${URLEncoder.encode(value, "UTF-8")}" }

    private fun decode(text: String): String = URLDecoder.decode(text, "UTF-8")
}
