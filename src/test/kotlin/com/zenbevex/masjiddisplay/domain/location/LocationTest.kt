/*
 * Checks the bundled Indonesian city presets and the longitude-to-zone rule. Every preset must
 * pass requireValid and carry the zone that forLongitude picks for its longitude. requireValid
 * must throw IllegalArgumentException for an out-of-range latitude or longitude or an unknown zone
 * id. Each zone boundary longitude must fall in the western zone.
 */
package com.zenbevex.masjiddisplay.domain.location

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class LocationTest {
    @Test
    fun presetsLoadValidAndInTheirLongitudesZone() {
        assertTrue(IndonesianCityPresets.list.size > 10)
        IndonesianCityPresets.list.forEach {
            it.requireValid()
            // The preset's displayLabel is the failure message, so a mismatch names the city.
            assertEquals(it.displayLabel, IndonesiaTimezones.forLongitude(it.longitude), it.timezoneId)
        }
    }

    @Test
    fun requireValidRejectsBadCoordinatesAndZones() {
        val good = CityPreset("Kota Uji", "Uji", -6.0, 106.0, "Asia/Jakarta")
        good.requireValid()
        listOf(good.copy(latitude = 90.5), good.copy(longitude = -180.5), good.copy(timezoneId = "Asia/Atlantis"))
            .forEach { bad -> assertThrows(IllegalArgumentException::class.java) { bad.requireValid() } }
    }

    @Test
    fun timezoneBoundariesStayInTheWesternZone() {
        // 114.5 itself is still WIB while 114.5001 is WITA; 127.5 splits WITA from WIT the same
        // way.
        assertEquals(IndonesiaTimezones.WIB, IndonesiaTimezones.forLongitude(114.5))
        assertEquals(IndonesiaTimezones.WITA, IndonesiaTimezones.forLongitude(114.5001))
        assertEquals(IndonesiaTimezones.WITA, IndonesiaTimezones.forLongitude(127.5))
        assertEquals(IndonesiaTimezones.WIT, IndonesiaTimezones.forLongitude(127.5001))
    }
}
