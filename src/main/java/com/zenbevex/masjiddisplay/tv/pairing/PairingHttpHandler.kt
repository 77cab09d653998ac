package com.zenbevex.masjiddisplay.tv.pairing

import com.zenbevex.masjiddisplay.protocol.CompletePairingResponse
import com.zenbevex.masjiddisplay.protocol.PairingErrorCode
import com.zenbevex.masjiddisplay.protocol.PairingTransportPaths
import com.zenbevex.masjiddisplay.protocol.PairingWireContract
import com.zenbevex.masjiddisplay.protocol.TvPairingTransportAdapter

/**
 * Routes parsed HTTP requests to a [TvPairingTransportAdapter]. The handler
 * is pure (no IO).
 *
 * Endpoints:
 * - `POST /v1/pairing/open` → returns the [PairingWireContract.encodeOpen]
 *                             payload, or 404 if no session is open.
 * - `POST /v1/pairing/complete` → returns the matching complete result code,
 *                                 or 400 if the body is malformed.
 */
class PairingHttpHandler(
    private val pairing: TvPairingTransportAdapter,
    /**
     * Optional secondary handler consulted BEFORE the 404 fall-through.
     * Routing: paths owned by [PairingHttpHandler] (the pairing endpoints) are
     * handled here; any other path is delegated to the fallback.
     */
    private val fallback: ((PairingHttpRequest) -> PairingHttpResponse)? = null,
) {
    fun handle(request: PairingHttpRequest): PairingHttpResponse {
        return when {
            // Path is checked before method, so a non-POST to an unknown path reaches the fallback
            // instead of getting 405.
            request.path !in setOf(PairingTransportPaths.OPEN, PairingTransportPaths.COMPLETE) -> {
                // Defer to the fallback handler before 404'ing.
                val delegated = fallback?.invoke(request)
                // No fallback, or a fallback returning null, yields an empty 404.
                delegated ?: response(404, "")
            }
            request.method != "POST" -> response(405, "")
            request.path == PairingTransportPaths.OPEN -> {
                // No open session gives 404 with an empty body, not an encoded error.
                val open = pairing.open() ?: return response(404, "")
                response(200, PairingWireContract.encodeOpen(open))
            }
            request.path == PairingTransportPaths.COMPLETE -> {
                val req = PairingWireContract.decodeComplete(request.body)
                if (req == null) {
                    // Malformed bodies still get an encoded Rejected result, so clients parse one
                    // body format.
                    response(400, PairingWireContract.encodeResult(
                        CompletePairingResponse.Rejected(
                            PairingErrorCode.MALFORMED_REQUEST,
                        ),
                    ))
                } else {
                    // Rejections from complete() are still 200; only decode failures use 400.
                    response(200, PairingWireContract.encodeResult(pairing.complete(req)))
                }
            }
            else -> response(404, "")
        }
    }

    /**
     * Every response, even an empty one, carries the form-urlencoded content type.
     */
    private fun response(status: Int, body: String) =
        PairingHttpResponse(status, "application/x-www-form-urlencoded; charset=utf-8", body)
}
