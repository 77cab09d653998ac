/*
 * Exercises the media path of the TV. A pairing adapter issues a credential, and
 * TvMediaHttpHandler checks it and stores uploads in a files directory with rows in an in-memory
 * database. MediaRepository and TvMediaSlideshow then read them back. One test runs upload, list
 * and delete through a real HTTP server. Another calls the handler directly with each kind of bad
 * request, and a third checks that the slideshow shows uploads in turn.
 */
package com.zenbevex.masjiddisplay.tv.media

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import com.zenbevex.masjiddisplay.formFields
import com.zenbevex.masjiddisplay.http
import com.zenbevex.masjiddisplay.inMemoryDatabase
import com.zenbevex.masjiddisplay.sha256Hex
import com.zenbevex.masjiddisplay.solidPng
import com.zenbevex.masjiddisplay.withContent
import com.zenbevex.masjiddisplay.protocol.MediaHeaders
import com.zenbevex.masjiddisplay.protocol.MediaTransportPaths
import com.zenbevex.masjiddisplay.protocol.PairingTransportPaths
import com.zenbevex.masjiddisplay.protocol.SecurePairingMaterialGenerator
import com.zenbevex.masjiddisplay.protocol.TvPairingTransportAdapter
import com.zenbevex.masjiddisplay.tv.pairing.PairingHttpHandler
import com.zenbevex.masjiddisplay.tv.pairing.PairingHttpRequest
import com.zenbevex.masjiddisplay.tv.pairing.PairingHttpServer
import com.zenbevex.masjiddisplay.tv.pairing.SharedPrefsTrustedCredentialStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class MediaTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val db = inMemoryDatabase()
    /**
     * Uploads land under files/media, where the tests check them on disk.
     */
    private val mediaDir = File(context.filesDir, "media")
    private val pairing = TvPairingTransportAdapter(SecurePairingMaterialGenerator(), SharedPrefsTrustedCredentialStore(context))
    /**
     * The handler asks the pairing adapter whether a credential id is trusted, so only ids issued
     * by pair() pass.
     */
    private val media = TvMediaHttpHandler(mediaDir, db.mediaItemDao(), pairing::isCredentialTrusted)

    @After
    fun close() = db.close()

    /**
     * The file name holds a parent-directory step and a space, which the handler must clean, as
     * the first test checks.
     */
    private fun uploadHeaders(credential: String, bytes: ByteArray) = mapOf(
        MediaHeaders.CREDENTIAL_ID to credential, MediaHeaders.FILE_NAME to "../poster 1.png",
        MediaHeaders.MEDIA_TYPE to "image/png", MediaHeaders.CHECKSUM_SHA256 to sha256Hex(bytes),
    )

    /** Pairs as the admin phone does and returns the issued credential id. */
    private fun pair(): String {
        val challenge = pairing.currentChallenge()
        // Uses the secret the challenge exposes for the QR code, as the phone would scan it.
        val body = "session=${challenge.sessionId.value}&v=1&secret=${challenge.secretForQrOrFallback}"
        // Pairing goes to the handler directly, with no server needed.
        return formFields(PairingHttpHandler(pairing).handle(PairingHttpRequest("POST", PairingTransportPaths.COMPLETE, body)).body).getValue("credentialId")
    }

    /**
     * Calls the media handler in process, so the raw bytes and headers reach it exactly as given.
     */
    private fun upload(headers: Map<String, String>, bytes: ByteArray) =
        media.handle(PairingHttpRequest("POST", MediaTransportPaths.UPLOAD, headers = headers, rawBodyBytes = bytes))

    @Test
    fun uploadListAndDeleteThroughTheServer() {
        // Port 0 picks a free port, and requests the pairing handler does not serve go to
        // media::handle as its fallback.
        val server = PairingHttpServer(0, PairingHttpHandler(pairing, fallback = media::handle)::handle).apply { start() }
        try {
            val base = "http://127.0.0.1:${server.listeningPort}"
            val credential = pair()
            val image = solidPng(Color.RED)
            val (status, body) = http("POST", base + MediaTransportPaths.UPLOAD, image, uploadHeaders(credential, image))
            assertEquals(body, 200, status)
            val uploaded = JSONObject(body)
            val id = uploaded.getString("id")
            // The "../" is dropped and the space turned into an underscore.
            assertEquals("poster_1.png", uploaded.getString("fileName"))
            assertEquals(sha256Hex(image), uploaded.getString("checksumSha256"))
            // On disk the file is named by id and extension, not by the sent name, and holds
            // exactly the uploaded bytes.
            assertArrayEquals(image, File(mediaDir, "$id.png").readBytes())

            val item = JSONObject(http("GET", base + MediaTransportPaths.LIST).second).getJSONArray("items").getJSONObject(0)
            // The list reports the stored name id.png, unlike the upload response, which gave the
            // cleaned original name.
            assertEquals(listOf(id, "$id.png", "image/png", image.size.toLong(), sha256Hex(image)),
                listOf(item.getString("id"), item.getString("fileName"), item.getString("mediaType"), item.getLong("byteSize"), item.getString("checksumSha256")))
            assertTrue(item.getLong("createdAtEpochMillis") > 0)
            // The repository's active items point at the same file.
            assertEquals(listOf(File(mediaDir, "$id.png")), runBlocking { MediaRepository(db.mediaItemDao(), mediaDir).activeMediaItems.first() }.map { it.file })

            // Delete takes the id in the query and the credential in a header, with an empty body.
            val deleted = http("POST", "$base${MediaTransportPaths.DELETE}?id=$id", ByteArray(0), mapOf(MediaHeaders.CREDENTIAL_ID to credential))
            assertEquals(200, deleted.first)
            // Both the file and the list entry are gone.
            assertFalse(File(mediaDir, "$id.png").exists())
            assertEquals(0, JSONObject(http("GET", base + MediaTransportPaths.LIST).second).getJSONArray("items").length())
        } finally {
            server.stop()
        }
    }

    @Test
    fun rejectsWhatTheHandlerForbids() {
        val credential = pair()
        val image = solidPng(Color.BLUE)
        val good = uploadHeaders(credential, image)
        // Pairs the status with the error code from the JSON body.
        fun rejection(response: com.zenbevex.masjiddisplay.tv.pairing.PairingHttpResponse) = response.status to JSONObject(response.body).getString("code")

        // Map minus removes a header and plus replaces it, so each case changes one thing from the
        // good request.
        assertEquals(403 to "UNAUTHORIZED", rejection(upload(good - MediaHeaders.CREDENTIAL_ID, image)))
        assertEquals(403 to "UNAUTHORIZED", rejection(upload(good + (MediaHeaders.CREDENTIAL_ID to "stranger"), image)))
        assertEquals(400 to "EMPTY_PAYLOAD", rejection(upload(good, ByteArray(0))))
        // One byte over the limit, with a matching checksum, so size is the only fault.
        val tooLarge = ByteArray(TvMediaHttpHandler.MAX_MEDIA_SIZE_BYTES + 1)
        assertEquals(413 to "PAYLOAD_TOO_LARGE", rejection(upload(uploadHeaders(credential, tooLarge), tooLarge)))
        assertEquals(400 to "INVALID_MEDIA_TYPE", rejection(upload(good + (MediaHeaders.MEDIA_TYPE to "image/gif"), image)))
        assertEquals(400 to "MISSING_CHECKSUM", rejection(upload(good - MediaHeaders.CHECKSUM_SHA256, image)))
        // The checksum belongs to a different image.
        assertEquals(400 to "CHECKSUM_MISMATCH", rejection(upload(good + (MediaHeaders.CHECKSUM_SHA256 to sha256Hex(solidPng(Color.RED))), image)))
        assertEquals(404 to "NOT_FOUND", rejection(media.handle(PairingHttpRequest("GET", "/v1/media/everything"))))
        // Delete without a credential is refused even though an id is given.
        assertEquals(403 to "UNAUTHORIZED", rejection(media.handle(PairingHttpRequest("POST", "${MediaTransportPaths.DELETE}?id=x"))))
        assertEquals(400 to "MISSING_ID", rejection(media.handle(PairingHttpRequest("POST", MediaTransportPaths.DELETE, headers = mapOf(MediaHeaders.CREDENTIAL_ID to credential)))))
        // No rejected request left a file: the directory exists but is empty.
        assertEquals(emptyList<String>(), mediaDir.list()!!.toList())
    }

    @Test
    fun slideshowShowsTheUploadedImagesInTurn() {
        val credential = pair()
        listOf(Color.RED, Color.BLUE).forEach { color ->
            val image = solidPng(color)
            assertEquals(200, upload(uploadHeaders(credential, image), image).status)
            Thread.sleep(5) // distinct upload times keep the order
        }
        // Red then blue, in upload order.
        val items = runBlocking { MediaRepository(db.mediaItemDao(), mediaDir).activeMediaItems.first() }
        // Each image should stay five seconds before the next one shows.
        withContent({ TvMediaSlideshow(items, rotationIntervalMillis = 5_000) }) { host ->
            fun centre(): Int {
                compose.waitForIdle()
                val view = host.window.decorView
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(bitmap))
                return bitmap.getPixel(view.width / 2, view.height / 2)
            }
            // Waits until the first image, red, fills the centre.
            compose.waitUntil(10_000) { Color.red(centre()) > 200 && Color.blue(centre()) < 50 }
            // Moves the Compose clock past the five-second interval, so the slideshow turns to
            // blue without waiting in real time.
            compose.mainClock.advanceTimeBy(6_000)
            compose.waitUntil(10_000) { Color.blue(centre()) > 200 && Color.red(centre()) < 50 }
        }
    }
}
