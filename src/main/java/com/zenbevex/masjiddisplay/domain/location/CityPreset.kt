package com.zenbevex.masjiddisplay.domain.location

import java.time.ZoneId

/**
 * Preset kota Indonesia — bantu user pilih lokasi tanpa harus input
 * koordinat manual.
 */
data class CityPreset(
    val cityName: String,
    val province: String,
    val latitude: Double,
    val longitude: Double,
    val timezoneId: String,
    val elevationMeters: Int = 0,
) {

    val displayLabel: String get() = "$cityName, $province"

    /** Validasi rentang koordinat dan ZoneId; lempar IllegalArgumentException kalau tidak valid. */
    fun requireValid() {
        // NaN fails both range checks because the comparisons are false. Ends are inclusive.
        require(latitude in -90.0..90.0) { "Latitude di luar rentang: $cityName" }
        require(longitude in -180.0..180.0) { "Longitude di luar rentang: $cityName" }
        // ZoneId.of throws on an unknown or malformed id. runCatching turns that into an
        // IllegalArgumentException naming the city.
        require(runCatching { ZoneId.of(timezoneId) }.isSuccess) {
            "Timezone tidak valid: $cityName"
        }
    }
}
