/*
 * Checks the first state TvAppController emits, built on an in-memory database and a clock guard,
 * with the current time fixed by a lambda. It covers the unconfigured state before any config
 * exists. It checks a running snapshot whose display state and formatted content follow the stored
 * config at 11:50 on a Monday in Jakarta. It also covers configuration errors for configs the
 * controller cannot use, and the clock-invalid state when the device clock reads the epoch.
 */
package com.zenbevex.masjiddisplay.tv

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.zenbevex.masjiddisplay.database.ConfigRepository
import com.zenbevex.masjiddisplay.designsystem.tv.PrayerBarItem
import com.zenbevex.masjiddisplay.domain.clock.ClockHealth
import com.zenbevex.masjiddisplay.domain.display.DisplayState
import com.zenbevex.masjiddisplay.domain.hijri.IslamicEvents
import com.zenbevex.masjiddisplay.domain.prayer.PrayerName
import com.zenbevex.masjiddisplay.inMemoryDatabase
import com.zenbevex.masjiddisplay.jakartaConfig
import com.zenbevex.masjiddisplay.tv.clock.SharedPrefsClockHeartbeatStore
import com.zenbevex.masjiddisplay.tv.clock.TvClockGuard
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration
import java.time.ZoneId
import java.time.ZonedDateTime

@RunWith(RobolectricTestRunner::class)
class TvAppControllerTest {
    /**
     * One in-memory database per test, closed after it.
     */
    private val db = inMemoryDatabase()
    private val dao = db.mosqueConfigDao()
    private val jakarta = ZoneId.of("Asia/Jakarta")
    // Monday 5 January 2026, 11:50 in Jakarta, a few minutes before Dzuhur.
    private val mondayNoon = ZonedDateTime.of(2026, 1, 5, 11, 50, 0, 0, jakarta)
    /**
     * Epoch milliseconds of that moment, the form the controller's clock lambda returns.
     */
    private val monday = mondayNoon.toInstant().toEpochMilli()

    /** The first state a freshly started display shows at [nowMillis]. */
    private fun stateAt(nowMillis: Long) = runBlocking {
        val guard = TvClockGuard(SharedPrefsClockHeartbeatStore(ApplicationProvider.getApplicationContext<Context>()))
        // first() takes only the first emitted state, and the lambda pins every clock read to
        // nowMillis.
        TvAppController(ConfigRepository(dao), guard) { nowMillis }.state.first()
    }

    @After
    fun close() = db.close()

    @Test
    fun unconfiguredUntilAConfigIsStored() {
        assertEquals(TvAppState.Unconfigured, stateAt(monday))
    }

    @Test
    fun runningSnapshotOfTheStoredConfig() {
        runBlocking { dao.replaceOperationalConfig(jakartaConfig(normalLayoutMode = "PRISM_HORIZON", informationMessage = "Kajian Ahad"), emptyList()) }
        val snapshot = (stateAt(monday) as TvAppState.Running).snapshot
        val dhuhr = snapshot.schedule.timeOf(PrayerName.DHUHR)
        val untilDhuhr = Duration.between(mondayNoon, dhuhr)
        // The message is the duration, so a failure shows how far off Dhuhr really was.
        assertTrue(untilDhuhr.toString(), untilDhuhr in Duration.ofMinutes(1)..Duration.ofMinutes(10))
        // Before Dhuhr, the state is ApproachingPrayer carrying Dhuhr's time and the time left.
        assertEquals(DisplayState.ApproachingPrayer(PrayerName.DHUHR, dhuhr, untilDhuhr), snapshot.state)
        assertEquals(NormalLayoutMode.PrismHorizon, snapshot.layoutMode)
        val content = snapshot.normalContent
        assertEquals(
            listOf("11:50", "00", "Masjid Al-Ikhlas", "Jakarta Selatan", "Senin, 5 Januari 2026", IslamicEvents.formatHijriDate(mondayNoon.toLocalDate()), "Kajian Ahad"),
            listOf(content.currentTime, content.currentSeconds, content.mosqueName, content.location, content.gregorianDate, content.hijriDate, content.informationMessage),
        )
        assertEquals(listOf("SUBUH", "SYURUQ", "DZUHUR", "ASHAR", "MAGHRIB", "ISYA"), content.prayers.map { it.name })
        // Only Dhuhr is highlighted and carries a countdown; with 7 minutes left it reads "dalam
        // 00:07:00".
        assertEquals(
            PrayerBarItem("DZUHUR", "%02d:%02d".format(dhuhr.hour, dhuhr.minute), isHighlighted = true, countdown = "dalam 00:%02d:00".format(untilDhuhr.toMinutes())),
            content.prayers[2],
        )
        assertEquals(1, content.prayers.count { it.isHighlighted })
        // Only the start of the first badge is compared, and the whole badge is the failure
        // message.
        assertTrue(content.eventBadges.first(), content.eventBadges.first().startsWith("Hari Ini Puasa Sunnah Senin"))

        // After Isya the highlight moves to tomorrow's Subuh.
        val night = (stateAt(monday + Duration.ofHours(10).toMillis()) as TvAppState.Running).snapshot.normalContent
        assertEquals("SUBUH", night.prayers.single { it.isHighlighted }.name)
    }

    @Test
    fun configurationErrorForAConfigItCannotUse() {
        // An unknown zone, an unknown method, a latitude above 90 and an unparseable Friday start
        // must each give ConfigurationError.
        listOf(
            jakartaConfig(timezone = "Mars/Olympus_Mons"),
            jakartaConfig(prayerMethod = "KEMENAG_2099"),
            jakartaConfig().copy(latitude = 123.0),
            jakartaConfig().copy(fridayStart = "half past eleven"),
        ).forEach { config ->
            runBlocking { dao.upsertConfig(config) }
            assertTrue(config.toString(), stateAt(monday) is TvAppState.ConfigurationError)
        }
    }

    @Test
    fun clockInvalidWhileTheDeviceClockReads1970() {
        runBlocking { dao.upsertConfig(jakartaConfig()) }
        // Time 0 falls on 1970-01-01, and the state reports INVALID_ABSOLUTE along with the 0L it
        // was given.
        assertEquals(TvAppState.ClockInvalid(ClockHealth.INVALID_ABSOLUTE, 0L, null), stateAt(0L))
    }
}
