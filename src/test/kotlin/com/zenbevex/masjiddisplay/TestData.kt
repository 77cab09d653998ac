/*
 * Shared helpers for the Robolectric tests: a default Jakarta mosque configuration, an in-memory
 * Room database, a blocking HTTP client and form parser, Compose hosting in a throwaway activity,
 * image and hash fixtures, and control of the shadow network's LAN address. None keeps state
 * between calls, so each test builds what it needs.
 */
package com.zenbevex.masjiddisplay

import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.zenbevex.masjiddisplay.database.MasjidDisplayDatabase
import com.zenbevex.masjiddisplay.database.MosqueConfigEntity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A stored configuration for a mosque in Jakarta; tests override what they need. */
fun jakartaConfig(
    name: String = "Masjid Al-Ikhlas",
    timezone: String = "Asia/Jakarta",
    prayerMethod: String = "SINGAPORE",
    fridayEnabled: Boolean = false,
    normalLayoutMode: String = "HORIZONTAL_MEDIA",
    informationMessage: String = "",
    iqamahSoundEnabled: Boolean = true,
    focusBackgroundImageId: String? = null,
) = MosqueConfigEntity(
    singletonId = 1, mosqueId = "m-1", name = name, cityLabel = "Jakarta Selatan", latitude = -6.2088, longitude = 106.8456,
    timezone = timezone, hijriAdjustmentDays = 0, prayerMethod = prayerMethod, asrMethod = "SHAFI",
    fridayEnabled = fridayEnabled, fridayStart = "11:30", fridayEnd = "13:00", normalLayoutMode = normalLayoutMode,
    informationMessage = informationMessage, iqamahSoundEnabled = iqamahSoundEnabled, focusBackground = null,
    ramadanSyawalAdjustmentDays = 0, sunriseOffsetMinutes = 0, focusBackgroundImageId = focusBackgroundImageId,
    focusBackgroundOpacity = 100,
)

/**
 * Each call returns a fresh, empty database held only in memory. The caller must close it.
 */
fun inMemoryDatabase(): MasjidDisplayDatabase =
    Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Context>(), MasjidDisplayDatabase::class.java).build()

/** One HTTP exchange with a server on this machine: the status and the body. */
fun http(method: String, url: String, body: ByteArray? = null, headers: Map<String, String> = emptyMap()): Pair<Int, String> {
    // A status of 400 or above does not throw here, because the error stream is read instead of
    // the input stream. A null error stream yields an empty body.
    val connection = java.net.URL(url).openConnection() as java.net.HttpURLConnection
    connection.requestMethod = method
    headers.forEach { (name, value) -> connection.setRequestProperty(name, value) }
    // Output mode is switched on only for a non-null body. The body is written before responseCode
    // is read, which sends the request.
    if (body != null) {
        connection.doOutput = true
        connection.outputStream.use { it.write(body) }
    }
    val stream = if (connection.responseCode < 400) connection.inputStream else connection.errorStream
    return connection.responseCode to (stream?.use { String(it.readBytes()) } ?: "")
}

/** The form fields of an x-www-form-urlencoded body. */
fun formFields(body: String): Map<String, String> =
    body.split('&').filter { it.isNotEmpty() }.associate { it.substringBefore('=') to java.net.URLDecoder.decode(it.substringAfter('='), "UTF-8") }

/**
 * Shows [content] in a plain activity, where createEmptyComposeRule finds it, runs [block], then
 * ends the activity and drains the main looper so that the next test's Compose gets idle.
 */
fun <T> withContent(content: @Composable () -> Unit, block: (ComponentActivity) -> T): T {
    // setup takes the activity through create, start and resume, so setContent has a live host.
    val host = Robolectric.buildActivity(ComponentActivity::class.java).setup()
    host.get().setContent(content = content)
    // The finally block tears the activity down even if block throws, and draining the looper runs
    // the queued destroy work.
    try {
        return block(host.get())
    } finally {
        host.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/** A PNG of one solid [color], as an admin phone would upload it. */
fun solidPng(color: Int): ByteArray = java.io.ByteArrayOutputStream().also {
    // A 160 by 90 bitmap is filled with the one ARGB colour and compressed at quality 100.
    android.graphics.Bitmap.createBitmap(160, 90, android.graphics.Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it)
}.toByteArray()

/**
 * Each byte becomes two lower-case hex digits, so a SHA-256 digest always gives 64 characters.
 */
fun sha256Hex(bytes: ByteArray): String = java.security.MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }

/**
 * Gives the active network the LAN [address] (null: the network is gone) and tells the registered
 * network callbacks, as the device does when its Wi-Fi connects, changes or drops.
 */
fun setLanAddress(address: String?) {
    val connectivity = ApplicationProvider.getApplicationContext<Context>().getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
    // An active network must already exist; otherwise the !! throws.
    val network = connectivity.activeNetwork!!
    // A given address gets a /24 prefix. A null address leaves properties null.
    val properties = address?.let { android.net.LinkProperties().apply { addLinkAddress(android.net.LinkAddress(java.net.InetAddress.getByName(it), 24)) } }
    shadowOf(connectivity).setLinkProperties(network, properties)
    // Each registered callback gets onLinkPropertiesChanged when an address is given, and onLost
    // when it is null.
    shadowOf(connectivity).networkCallbacks.forEach { if (properties != null) it.onLinkPropertiesChanged(network, properties) else it.onLost(network) }
}
