/*
 * Checks the shared protocol helpers: version negotiation, bracketing IPv6 hosts for an HTTP
 * authority, and the shape of generated session ids and PINs. It also checks how a discovered
 * local service resolves to a compatible, incompatible or invalid result, and the decoding and
 * encoding of pairing completion bodies.
 */
package com.zenbevex.masjiddisplay.protocol

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ProtocolTest {
    @Test
    fun negotiatesOnlySupportedVersions() {
        assertEquals(ProtocolNegotiation.Accepted(1), negotiateProtocol(1))
        // A rejection carries the supported set, here only version 1.
        assertEquals(ProtocolNegotiation.Rejected(setOf(1)), negotiateProtocol(2))
    }

    @Test
    fun bracketsOnlyBareIpv6Hosts() {
        assertEquals("192.168.1.20", httpAuthorityHost("192.168.1.20"))
        assertEquals("[fe80::1]", httpAuthorityHost("fe80::1"))
        // An address already in brackets is left as it is, not bracketed twice, and hostnames and
        // IPv4 addresses pass through unchanged.
        assertEquals("[fe80::1]", httpAuthorityHost("[fe80::1]"))
        assertEquals("tv.local", httpAuthorityHost("tv.local"))
    }

    @Test
    fun generatesUrlSafeSessionIdsAndFiveDigitPins() {
        val generator = SecurePairingMaterialGenerator()
        repeat(50) {
            // A session id is exactly 24 characters from the URL-safe Base64 alphabet, and a PIN
            // is exactly five digits, so leading zeros count.
            assertTrue(Regex("[A-Za-z0-9_-]{24}").matches(generator.nextSessionId()))
            assertTrue(Regex("[0-9]{5}").matches(generator.nextPin()))
        }
    }

    @Test
    fun resolvesDiscoveredTvs() {
        fun service(txt: Map<String, String>, port: Int = 8765) = ResolvedLocalService("Masjid Display", "192.168.1.20", port, txt)
        val compatible = resolveDiscoveredTv(service(mapOf(LocalDiscoveryContract.TXT_PROTOCOL_VERSION to "1")))
        assertEquals(DiscoveryResolutionResult.Compatible(DiscoveredTvService("Masjid Display", "192.168.1.20", 8765, 1)), compatible)
        val newer = resolveDiscoveredTv(service(mapOf("protocol" to "2"))) as DiscoveryResolutionResult.Incompatible
        assertEquals(2, newer.service.protocolVersion)
        assertEquals(setOf(1), newer.supportedVersions)
        assertEquals(DiscoveryResolutionResult.InvalidMetadata, resolveDiscoveredTv(service(emptyMap())))
        assertEquals(DiscoveryResolutionResult.InvalidMetadata, resolveDiscoveredTv(service(mapOf("protocol" to "one"))))
        // A version that parses is not enough: port 0 also makes the metadata invalid, as does a
        // missing or non-numeric version.
        assertEquals(DiscoveryResolutionResult.InvalidMetadata, resolveDiscoveredTv(service(mapOf("protocol" to "1"), port = 0)))
    }

    @Test
    fun decodesCompleteBodiesAndRejectsMalformedOnes() {
        // The '+' decodes to a space as in form encoding, and the secret stays a string so its
        // leading zero survives.
        assertEquals(
            CompletePairingRequest(PairingSessionId("a b"), 1, "01234"),
            PairingWireContract.decodeComplete("session=a+b&v=1&secret=01234"),
        )
        // An empty body, a non-numeric version, a missing session, a missing secret and a bad
        // percent escape must each decode to null; the body doubles as the failure message.
        listOf("", "session=s&v=x&secret=1", "v=1&secret=1", "session=s&v=1", "session=%zz&v=1&secret=1")
            .forEach { assertEquals(it, null, PairingWireContract.decodeComplete(it)) }
        // Results are encoded back in the same key=value form-field shape.
        assertEquals(
            "result=REJECTED&error=SECRET_MISMATCH",
            PairingWireContract.encodeResult(CompletePairingResponse.Rejected(PairingErrorCode.SECRET_MISMATCH)),
        )
    }
}
