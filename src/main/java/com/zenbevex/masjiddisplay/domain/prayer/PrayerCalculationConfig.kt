/*
 * Carries the inputs for calculating a day's times. Construction fails with
 * IllegalArgumentException when latitude lies outside -90..90 or longitude outside -180..180.
 */
package com.zenbevex.masjiddisplay.domain.prayer

import java.time.ZoneId

/**
 * Where and how the day's times are calculated. [method] names a calculation method and
 * [asrMethod] a madhab, as the adhan library names them (e.g. "SINGAPORE", "SHAFI").
 * [offsetMinutes] moves each prayer; sunrise moves by [sunriseOffsetMinutes].
 */
data class PrayerCalculationConfig(
    val latitude: Double,
    val longitude: Double,
    val zone: ZoneId,
    val method: String,
    val asrMethod: String,
    val sunriseOffsetMinutes: Int = 0,
    val offsetMinutes: Map<PrayerName, Int> = emptyMap(),
) {
    /**
     * The bounds are inclusive: latitude 90.0 passes, and 90.1 throws.
     */
    init {
        require(latitude in -90.0..90.0) { "Latitude di luar rentang: $latitude" }
        require(longitude in -180.0..180.0) { "Longitude di luar rentang: $longitude" }
    }
}
