/*
 * Drives the whole TV activity under Robolectric at a 960×540 television size. It launches
 * MainActivity on a free HTTP port, talks to its server over real HTTP and writes configs straight
 * into its database. It reads the outcome through Compose semantics, drawn pixels and recorded
 * tones. The tests cover the pairing card and its address, the iqamah beep and its off switch, the
 * clock-invalid screen with the guard that holds sound after it, uploaded images in the layout and
 * focus screen, and the debug overlay.
 */
package com.zenbevex.masjiddisplay.tv

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.media.ToneGenerator
import android.os.Looper
import android.provider.Settings
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.zenbevex.masjiddisplay.Screenshots
import com.zenbevex.masjiddisplay.database.MosqueConfigEntity
import com.zenbevex.masjiddisplay.database.PrayerSettingEntity
import com.zenbevex.masjiddisplay.domain.prayer.PrayerCalculationConfig
import com.zenbevex.masjiddisplay.domain.prayer.PrayerName
import com.zenbevex.masjiddisplay.domain.prayer.PrayerTimeCalculator
import com.zenbevex.masjiddisplay.formFields
import com.zenbevex.masjiddisplay.http
import com.zenbevex.masjiddisplay.jakartaConfig
import com.zenbevex.masjiddisplay.setLanAddress
import com.zenbevex.masjiddisplay.sha256Hex
import com.zenbevex.masjiddisplay.solidPng
import com.zenbevex.masjiddisplay.protocol.MediaHeaders
import com.zenbevex.masjiddisplay.protocol.MediaTransportPaths
import com.zenbevex.masjiddisplay.protocol.PairingTransportPaths
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToneGenerator
import java.time.Duration
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class MainActivityTest {
    /**
     * An empty compose rule, since the activity sets its own content; the rule only finds and
     * waits on its nodes.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private var controller: ActivityController<MainActivity>? = null

    private fun launch(): MainActivity {
        // Port 0 lets the system pick a free port; the tests read the real one from
        // activity.httpPort.
        val intent = Intent(context, MainActivity::class.java).putExtra(MainActivity.EXTRA_HTTP_PORT, 0)
        // The controller is kept so finish can take the activity down.
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { controller = it }.get()
    }

    @After
    fun finish() {
        // Takes the activity through pause, stop and destroy, then idles the main looper so posted
        // work finishes before the next test.
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Waits up to ten seconds because database writes reach the screen asynchronously.
     */
    private fun waitForText(text: String) = compose.waitUntil(10_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    /** Stores [config] with Subuh moved so that now is four minutes after its adhan and [iqamahMinutes] before its iqamah. */
    private fun storeSubuhIqamah(activity: MainActivity, config: MosqueConfigEntity, iqamahMinutes: Int) {
        val zone = ZoneId.of(config.timezone)
        val now = ZonedDateTime.now(zone)
        val calculation = PrayerCalculationConfig(config.latitude, config.longitude, zone, config.prayerMethod, config.asrMethod)
        val subuh = PrayerTimeCalculator.calculate(calculation, now.toLocalDate()).timeOf(PrayerName.FAJR)
        // Offset in minutes that moves the calculated Subuh to four minutes before the current
        // whole minute: with Subuh at 04:16 and now 09:30:40, the target is 09:26 and the offset
        // 310.
        val offset = Duration.between(subuh, now.truncatedTo(ChronoUnit.MINUTES).minusMinutes(4)).toMinutes().toInt()
        // Only the FAJR setting is written, together with the config in one replacing call.
        runBlocking { activity.database.mosqueConfigDao().replaceOperationalConfig(config, listOf(PrayerSettingEntity("FAJR", offset, iqamahMinutes))) }
    }

    /** Runs Subuh's iqamah countdown to its end and returns the tones played. */
    private fun tonesWhenIqamahEnds(activity: MainActivity, config: MosqueConfigEntity): Int {
        storeSubuhIqamah(activity, config, iqamahMinutes = 10)
        // With ten iqamah minutes the iqamah is still ahead, so the countdown shows first.
        waitForText("MENUJU IQAMAH")
        // Two minutes puts the iqamah behind now, so the countdown ends and the prayer screen
        // follows.
        storeSubuhIqamah(activity, config, iqamahMinutes = 2)
        waitForText("SHOLAT BERJAMAAH")
        Thread.sleep(1_500) // the three beeps take about 840 ms
        // Only TONE_PROP_BEEP tones are counted.
        return ShadowToneGenerator.getPlayedTones().count { it.type() == ToneGenerator.TONE_PROP_BEEP }
    }

    @Test
    fun startsOnThePairingScreenWithItsServerAndOverlay() {
        // The fake LAN address is what the pairing card shows beside the port.
        setLanAddress("192.168.1.20")
        val activity = launch()
        compose.onNodeWithText("192.168.1.20:${activity.httpPort}", substring = true).assertIsDisplayed()
        compose.onNodeWithContentDescription("Kode QR pairing").assertIsDisplayed()
        Screenshots.save(activity.window.decorView, "main-unconfigured")
        // Opening a pairing session over loopback proves the server is listening on that port.
        val (status, body) = http("POST", "http://127.0.0.1:${activity.httpPort}${PairingTransportPaths.OPEN}")
        assertEquals(200, status)
        assertEquals(true, body.startsWith("session="))

        // The info button opens the pairing card over the display, and its button closes it.
        compose.onNodeWithContentDescription("Pairing info").performClick()
        compose.onNodeWithText("Tutup (Kembali ke Display)").performClick()
        // No node with the close label remains, so the card is gone.
        assertEquals(0, compose.onAllNodes(hasText("Tutup (Kembali ke Display)")).fetchSemanticsNodes().size)
    }

    @Test
    fun pairingCardFollowsTheNetworkWithoutARestart() {
        val activity = launch()
        // With no LAN address the card waits, and each later address change shows on the same
        // activity without relaunching it.
        compose.onNodeWithText("Menunggu koneksi jaringan", substring = true).assertIsDisplayed()
        setLanAddress("192.168.1.20")
        compose.onNodeWithText("192.168.1.20:${activity.httpPort}", substring = true).assertIsDisplayed()
        setLanAddress("10.0.0.7")
        compose.onNodeWithText("10.0.0.7:${activity.httpPort}", substring = true).assertIsDisplayed()
        setLanAddress(null)
        compose.onNodeWithText("Menunggu koneksi jaringan", substring = true).assertIsDisplayed()
    }

    @Test
    fun beepsOnceWhenTheIqamahCountdownEnds() {
        // One countdown end plays three beeps.
        assertEquals(3, tonesWhenIqamahEnds(launch(), jakartaConfig()))
    }

    @Test
    fun staysSilentWhenSoundIsOff() {
        // With iqamahSoundEnabled false, the same countdown plays no beep.
        assertEquals(0, tonesWhenIqamahEnds(launch(), jakartaConfig(iqamahSoundEnabled = false)))
    }

    @Test
    fun clockInvalidScreenOpensTheDateSettingsThenTheGuardHoldsTheBeep() {
        // The last good time lies in the future, as after a power cut reset the clock.
        val prefs = context.getSharedPreferences("clock_guard", Context.MODE_PRIVATE)
        // commit writes synchronously, so the guard sees this value when the activity starts.
        prefs.edit().putLong("last_known_good_millis", System.currentTimeMillis() + 3_600_000).commit()
        val activity = launch()
        runBlocking { activity.database.mosqueConfigDao().upsertConfig(jakartaConfig()) }
        waitForText("WAKTU PERANGKAT TIDAK VALID")
        compose.onNodeWithText("Buka Pengaturan Tanggal/Waktu").performClick()
        // Robolectric records the started intent instead of opening the settings screen.
        assertEquals(Settings.ACTION_DATE_SETTINGS, shadowOf(activity).nextStartedActivity.action)

        // Once the clock is trusted again the schedule returns, but sound waits for the clock to settle.
        prefs.edit().clear().commit()
        // Clearing the stored time lets the schedule return; the new information message makes
        // this config differ from the one already saved.
        assertEquals(0, tonesWhenIqamahEnds(activity, jakartaConfig(informationMessage = "Jam sudah benar")))
    }

    @Test
    fun showsAnUploadedImageInTheLayoutAndBehindTheFocusScreen() {
        setLanAddress("192.168.1.20")
        val activity = launch()
        val base = "http://127.0.0.1:${activity.httpPort}"
        // Pair as the admin phone does: the session from the server, the PIN from the screen.
        val session = formFields(http("POST", base + PairingTransportPaths.OPEN).second).getValue("session")
        // Picks the one node whose text is exactly five digits, the PIN on the pairing card;
        // single fails if there is none or more than one.
        val pin = compose.onAllNodes(SemanticsMatcher("a PIN") { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.any { Regex("[0-9]{5}").matches(it.text) } == true
        }).fetchSemanticsNodes().single().config[SemanticsProperties.Text].single().text
        // Completes pairing with the same form fields the protocol decoder reads, and keeps the
        // issued credentialId for the upload.
        val credential = formFields(http("POST", base + PairingTransportPaths.COMPLETE, "session=$session&v=1&secret=$pin".toByteArray()).second)
            .getValue("credentialId")

        val image = solidPng(Color.RED)
        // The checksum header is the SHA-256 of the same bytes that are sent.
        val (status, body) = http("POST", base + MediaTransportPaths.UPLOAD, image, mapOf(
            MediaHeaders.CREDENTIAL_ID to credential, MediaHeaders.MEDIA_TYPE to "image/png", MediaHeaders.CHECKSUM_SHA256 to sha256Hex(image),
        ))
        assertEquals(body, 200, status)
        // The id from the upload response becomes the focus background image.
        runBlocking { activity.database.mosqueConfigDao().upsertConfig(jakartaConfig(focusBackgroundImageId = JSONObject(body).getString("id"))) }

        fun pixel(x: Int, y: Int): Int {
            compose.waitForIdle()
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
            // Scales a point on the 960×540 grid to the drawn view, so (480, 240) is near the
            // centre and (8, 8) near the top-left corner, whatever the bitmap size.
            return bitmap.getPixel(x * view.width / 960, y * view.height / 540)
        }
        fun isRed(color: Int) = Color.red(color) > 200 && Color.green(color) < 50
        // The debug overlay forces the Normal state and is then closed, so it does not cover the
        // pixel read next.
        compose.onNodeWithText("DEBUG").performClick()
        compose.onNodeWithText("Normal").performClick()
        compose.onNodeWithContentDescription("Tutup").performClick()
        // A red centre pixel shows the image inside the normal layout.
        compose.waitUntil(10_000) { isRed(pixel(480, 240)) }
        Screenshots.save(activity.window.decorView, "main-media")

        compose.onNodeWithText("DEBUG").performClick()
        compose.onNodeWithText("Adzan").performClick()
        compose.onNodeWithContentDescription("Tutup").performClick()
        // Forced to Adzan, a red corner pixel shows the image filling the background behind the
        // focus screen.
        compose.waitUntil(10_000) { isRed(pixel(8, 8)) }
        compose.onNodeWithText("WAKTU ADZAN").assertIsDisplayed()
        Screenshots.save(activity.window.decorView, "main-focus-background")
    }

    @Test
    fun debugOverlayForcesAState() {
        val activity = launch()
        // A stored layout mode gives the overlay's layout button a value to override.
        runBlocking { activity.database.mosqueConfigDao().upsertConfig(jakartaConfig(normalLayoutMode = "ROYAL_OBSIDIAN")) }
        compose.onNodeWithText("DEBUG").performClick()
        compose.onNodeWithText("Adzan").performClick()
        compose.onNodeWithText("WAKTU ADZAN").assertIsDisplayed()
        compose.onNodeWithText("Normal").performClick()
        // Pressing the layout button moves it from automatic to Classic Horizontal, as the next
        // line checks.
        compose.onNodeWithText("Layout: Otomatis").performClick()
        compose.onNodeWithText("Layout: Classic Horizontal").assertIsDisplayed()
        compose.onNodeWithContentDescription("Tutup").performClick()
        // After closing, the forced Normal state shows the mosque name and the Adzan screen is
        // gone.
        compose.onNodeWithText("Masjid Al-Ikhlas").assertIsDisplayed()
        assertEquals(0, compose.onAllNodes(hasText("WAKTU ADZAN")).fetchSemanticsNodes().size)
    }
}
