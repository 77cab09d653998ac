/*
 * Adapts NanoHTTPD sessions to the app's request and response types. The whole body is read up
 * front so the handler gets it both as UTF-8 text and as raw bytes.
 */
package com.zenbevex.masjiddisplay.tv.pairing

import fi.iki.elonen.NanoHTTPD
import java.io.DataInputStream

/**
 * The TV's HTTP server on all interfaces: each request becomes a [PairingHttpRequest] (the path
 * keeps its query string, header names arrive lower-cased) and [handle]'s response is written back.
 */
class PairingHttpServer(
    port: Int,
    private val handle: (PairingHttpRequest) -> PairingHttpResponse,
) : NanoHTTPD(port) {
    override fun serve(session: IHTTPSession): Response {
        // A missing or non-numeric Content-Length counts as 0, and the body is then empty.
        // readFully blocks until exactly that many bytes have arrived.
        val length = session.headers["content-length"]?.toIntOrNull() ?: 0
        val bytes = ByteArray(length)
        DataInputStream(session.inputStream).readFully(bytes)
        val query = session.queryParameterString?.let { "?$it" }.orEmpty()
        val reply = handle(
            PairingHttpRequest(session.method.name, session.uri + query, String(bytes, Charsets.UTF_8), session.headers, bytes),
        )
        // A status code that NanoHTTPD's Status enum does not know is sent as 500.
        return newFixedLengthResponse(Response.Status.lookup(reply.status) ?: Response.Status.INTERNAL_ERROR, reply.contentType, reply.body)
    }
}
