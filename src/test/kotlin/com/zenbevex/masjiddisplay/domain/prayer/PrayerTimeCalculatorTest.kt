/*
 * Checks PrayerTimeCalculator against a sun model written out in this test. For Jakarta on 1
 * January 2024, every prayer must land within two minutes of the reference, on the requested date
 * and in the config's zone. It also checks that per-prayer offsets shift only their own time.
 * Unknown method names, unknown Asr methods and out-of-range latitudes must be rejected, while
 * names match without regard to case.
 */
package com.zenbevex.masjiddisplay.domain.prayer

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.asin
import kotlin.math.atan
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.tan

class PrayerTimeCalculatorTest {
    private val jakarta = ZoneId.of("Asia/Jakarta")
    private val date = LocalDate.of(2024, 1, 1)
    /**
     * SINGAPORE pairs with the reference's 20° and 18° angles, and SHAFI with the single shadow
     * length used in the reference Asr altitude.
     */
    private val config = PrayerCalculationConfig(-6.2088, 106.8456, jakarta, method = "SINGAPORE", asrMethod = "SHAFI")

    @Test
    fun jakartaMatchesAnIndependentSunModelWithinTwoMinutes() {
        // Fajr 20° and Isha 18° below the horizon, as the SINGAPORE method (and Indonesia) use.
        val expected = referenceTimes(date, config.latitude, config.longitude, fajrAngle = 20.0, ishaAngle = 18.0)
        val schedule = PrayerTimeCalculator.calculate(config, date)
        PrayerName.entries.forEach { prayer ->
            val diff = Duration.between(expected.getValue(prayer), schedule.timeOf(prayer)).abs()
            assertTrue("$prayer ${schedule.timeOf(prayer)} vs ${expected[prayer]}", diff <= Duration.ofMinutes(2))
        }
        assertEquals(date, schedule.timeOf(PrayerName.DHUHR).toLocalDate())
        assertEquals(jakarta, schedule.timeOf(PrayerName.DHUHR).zone)
    }

    @Test
    fun offsetsMoveOnlyTheirPrayer() {
        val base = PrayerTimeCalculator.calculate(config, date)
        // Sunrise takes its own offset field while the other prayers take theirs from the map; the
        // shifts come out as -2, +3 and +2 minutes, and prayers not listed stay put.
        val moved = PrayerTimeCalculator.calculate(
            config.copy(sunriseOffsetMinutes = -2, offsetMinutes = mapOf(PrayerName.DHUHR to 3, PrayerName.ISHA to 2)),
            date,
        )
        val shift = PrayerName.entries.associateWith { Duration.between(base.timeOf(it), moved.timeOf(it)).toMinutes() }
        assertEquals(
            mapOf(PrayerName.FAJR to 0L, PrayerName.SUNRISE to -2L, PrayerName.DHUHR to 3L, PrayerName.ASR to 0L, PrayerName.MAGHRIB to 0L, PrayerName.ISHA to 2L),
            shift,
        )
    }

    @Test
    fun rejectsUnknownNamesAndCoordinates() {
        assertThrows(IllegalArgumentException::class.java) { PrayerTimeCalculator.calculate(config.copy(method = "KEMENAG_2099"), date) }
        assertThrows(IllegalArgumentException::class.java) { PrayerTimeCalculator.calculate(config.copy(asrMethod = "MALIKI"), date) }
        // Latitude is checked when the config itself is built, so copy throws before calculate is
        // reached.
        assertThrows(IllegalArgumentException::class.java) { config.copy(latitude = 91.0) }
        // Names are matched without case.
        PrayerTimeCalculator.calculate(config.copy(method = "muslim_world_league", asrMethod = "hanafi"), date)
    }

    /**
     * The day's times from the sun's position by the US Naval Observatory's low-precision formulas,
     * computed here on their own as the reference.
     */
    private fun referenceTimes(day: LocalDate, lat: Double, lon: Double, fajrAngle: Double, ishaAngle: Double): Map<PrayerName, ZonedDateTime> {
        // (12 - lon / 15) / 24 moves the moment to local solar noon; for Jakarta's 106.8456° that
        // is (12 - 7.123) / 24 ≈ 0.203 of a day after UTC midnight.
        val d = day.toEpochDay() - 10957.5 + (12 - lon / 15) / 24 // days from J2000.0 at local noon
        val g = Math.toRadians(357.529 + 0.98560028 * d)
        val q = 280.459 + 0.98564736 * d
        val l = Math.toRadians(q + 1.915 * sin(g) + 0.020 * sin(2 * g))
        val e = Math.toRadians(23.439 - 0.00000036 * d)
        val rightAscension = Math.toDegrees(atan2(cos(e) * sin(l), cos(l))) / 15
        val declination = asin(sin(e) * sin(l))
        // Wraps the difference into -12..12 hours whatever its sign: 23.9 gives (23.9 + 36) % 24 -
        // 12 = -0.1, and -23.9 gives (12.1) % 24 - 12 = 0.1.
        val equationOfTime = ((q / 15 - rightAscension) % 24 + 36) % 24 - 12
        // Solar noon in UTC hours; for Jakarta 12 - 7.123 = 4.877 h, about 11:53 in UTC+7 before
        // the equation of time is taken off.
        val noon = 12 - lon / 15 - equationOfTime
        val phi = Math.toRadians(lat)
        // Hours between noon and the moment the sun stands at the given altitude, from the
        // spherical cosine rule, with degrees divided by 15 to give hours.
        fun hours(altitude: Double) =
            Math.toDegrees(acos((sin(altitude) - sin(phi) * sin(declination)) / (cos(phi) * cos(declination)))) / 15
        // The Asr altitude at which a shadow equals the object's length plus its noon shadow.
        val asrAltitude = atan(1 / (1 + tan(abs(phi - declination))))
        val utc = mapOf(
            PrayerName.FAJR to noon - hours(Math.toRadians(-fajrAngle)),
            PrayerName.SUNRISE to noon - hours(Math.toRadians(-0.833)),
            PrayerName.DHUHR to noon,
            PrayerName.ASR to noon + hours(asrAltitude),
            PrayerName.MAGHRIB to noon + hours(Math.toRadians(-0.833)),
            PrayerName.ISHA to noon + hours(Math.toRadians(-ishaAngle)),
        )
        // Decimal UTC hours are added to the day's UTC midnight, cut to whole seconds, then
        // expressed in Jakarta time.
        return utc.mapValues { (_, h) -> day.atStartOfDay(ZoneId.of("UTC")).plusSeconds((h * 3600).toLong()).withZoneSameInstant(jakarta) }
    }
}
