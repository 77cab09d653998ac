/*
 * Exercises the TV side of pairing through a TvPairingTransportAdapter that uses a controllable
 * clock and a shared-preferences credential store. Requests go to PairingHttpHandler, either
 * directly through the post and complete helpers or over a real PairingHttpServer. The tests cover
 * a successful open-then-complete flow and every rejection code. They also check that routing
 * tests the path before the method and sends unknown paths to a fallback, that the NSD
 * advertisement carries a protocol-version TXT record, and that the Compose QR card shows its
 * details. JUnit creates fresh fields for each test, so every test starts from the same fixed
 * time.
 */
package com.zenbevex.masjiddisplay.tv.pairing

import android.content.Context
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import com.zenbevex.masjiddisplay.designsystem.tv.TvPairingQrCard
import com.zenbevex.masjiddisplay.formFields
import com.zenbevex.masjiddisplay.http
import com.zenbevex.masjiddisplay.withContent
import com.zenbevex.masjiddisplay.protocol.LocalDiscoveryContract
import com.zenbevex.masjiddisplay.protocol.PairingTransportPaths
import com.zenbevex.masjiddisplay.protocol.SecurePairingMaterialGenerator
import com.zenbevex.masjiddisplay.protocol.TvPairingTransportAdapter
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class PairingTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The adapter reads this through its clock lambda on every call, so a test can add to it to
     * expire a session without waiting.
     */
    private var now = 1_800_000_000_000L
    private val adapter = TvPairingTransportAdapter(
        SecurePairingMaterialGenerator(), SharedPrefsTrustedCredentialStore(context), nowMillis = { now },
    )

    /**
     * A new handler is built for each call, but session and trust state live in the shared
     * adapter, so they carry over from one call to the next.
     */
    private fun post(path: String, body: String) = PairingHttpHandler(adapter).handle(PairingHttpRequest("POST", path, body))

    /**
     * Sends the session, protocol version and secret as a form body and parses the reply into a
     * map; version 1 is the default because it is the one that pairs.
     */
    private fun complete(session: String, secret: String, version: Int = 1) =
        formFields(post(PairingTransportPaths.COMPLETE, "session=$session&v=$version&secret=$secret").body)

    @Test
    fun pairsThroughTheServerAndTrustsTheCredential() {
        // Port 0 lets the server choose a free port, which is read back from listeningPort.
        val server = PairingHttpServer(0, PairingHttpHandler(adapter)::handle).apply { start() }
        try {
            val base = "http://127.0.0.1:${server.listeningPort}"
            val challenge = adapter.currentChallenge()
            val (openStatus, openBody) = http("POST", base + PairingTransportPaths.OPEN)
            assertEquals(200, openStatus)
            assertEquals(challenge.sessionId.value, formFields(openBody)["session"])
            // The open reply names the session but must never contain the secret.
            assertFalse(openBody.contains(challenge.secretForQrOrFallback))

            val (status, body) = http(
                "POST", base + PairingTransportPaths.COMPLETE,
                "session=${challenge.sessionId.value}&v=1&secret=${challenge.secretForQrOrFallback}".toByteArray(),
                mapOf("Content-Type" to "application/x-www-form-urlencoded"),
            )
            assertEquals(200, status)
            val credential = formFields(body)
            assertEquals("PAIRED", credential["result"])
            assertTrue(adapter.isCredentialTrusted(credential.getValue("credentialId")))
            // Kept across restarts.
            assertTrue(SharedPrefsTrustedCredentialStore(context).isTrusted(credential.getValue("credentialId")))
            assertFalse(adapter.isCredentialTrusted("someone-else"))
            // The used session gives way to a new one.
            assertNotEquals(challenge.sessionId, adapter.currentChallenge().sessionId)
        } finally {
            server.stop()
        }
    }

    @Test
    fun rejectsWhatTheRulesForbid() {
        // No challenge has been requested yet, so open answers 404.
        assertEquals(404, post(PairingTransportPaths.OPEN, "").status)

        val challenge = adapter.currentChallenge()
        val session = challenge.sessionId.value
        val pin = challenge.secretForQrOrFallback
        // Picks a five-digit value that always differs from the pin: 11111 if the pin is 00000,
        // otherwise 00000.
        assertEquals("SECRET_MISMATCH", complete(session, if (pin == "00000") "11111" else "00000")["error"])
        assertEquals("PROTOCOL_MISMATCH", complete(session, pin, version = 2)["error"])
        assertEquals("NO_ACTIVE_SESSION", complete("another-session", pin)["error"])
        // None of the failed attempts above used up the session, so the right secret still pairs.
        assertEquals("PAIRED", complete(session, pin)["result"])
        assertEquals("REPLAY_REJECTED", complete(session, pin)["error"])

        val next = adapter.currentChallenge()
        // Moving the clock forward by exactly the TTL already counts as expired for both open and
        // complete.
        now += TvPairingTransportAdapter.DEFAULT_SESSION_TTL_MILLIS
        assertNull(adapter.open())
        assertEquals("SESSION_EXPIRED", complete(next.sessionId.value, next.secretForQrOrFallback)["error"])
        assertNotEquals(next.sessionId, adapter.currentChallenge().sessionId)
    }

    @Test
    fun routesByPathThenMethod() {
        adapter.currentChallenge()
        // A body carrying only the version, with no session or secret, is rejected with 400.
        val malformed = post(PairingTransportPaths.COMPLETE, "v=1")
        assertEquals(400, malformed.status)
        assertEquals("MALFORMED_REQUEST", formFields(malformed.body)["error"])
        // A known path with the wrong method gives 405, while an unknown path gives 404, which
        // shows the path is checked first.
        assertEquals(405, PairingHttpHandler(adapter).handle(PairingHttpRequest("GET", PairingTransportPaths.OPEN)).status)
        assertEquals(404, PairingHttpHandler(adapter).handle(PairingHttpRequest("GET", "/v1/other")).status)
        // The second argument handles unknown paths and receives the full path, query string
        // included.
        val fallback = PairingHttpHandler(adapter) { PairingHttpResponse(299, "text/plain", it.path) }
        assertEquals(PairingHttpResponse(299, "text/plain", "/v1/other?x=1"), fallback.handle(PairingHttpRequest("GET", "/v1/other?x=1")))
    }

    @Test
    fun advertisesTheServiceWithItsProtocolVersion() {
        val advertiser = NsdPairingLanAdvertiser(context, "Masjid Uji")
        advertiser.start(8765)
        // The Robolectric shadow records registrations, and a probe with the same name and type
        // finds the listener used.
        val nsd = shadowOf(context.getSystemService(NsdManager::class.java))
        val probe = NsdServiceInfo().apply {
            serviceName = "Masjid Uji"
            serviceType = LocalDiscoveryContract.SERVICE_TYPE
        }
        val registered = nsd.getRegisteredServiceInfo(nsd.getRegistrationListener(probe))!!
        assertEquals(8765, registered.port)
        // The TXT record stores the protocol version as the ASCII bytes of "1".
        assertArrayEquals("1".toByteArray(), registered.attributes[LocalDiscoveryContract.TXT_PROTOCOL_VERSION])
        advertiser.stop()
        // Stopping the advertiser unregisters the service, so no listener remains.
        assertNull(nsd.getRegistrationListener(probe))
    }

    @Test
    fun qrCardShowsThePinAndTheAddress() {
        withContent({ TvPairingQrCard("masjiddisplay://pair?v=1", "04321", "fe80::2", 8765) }) {
            compose.onNodeWithText("04321").assertIsDisplayed()
            // An IPv6 address is shown in brackets before the port.
            compose.onNodeWithText("[fe80::2]:8765").assertIsDisplayed()
            compose.onNodeWithContentDescription("Kode QR pairing").assertIsDisplayed()
        }
    }
}
