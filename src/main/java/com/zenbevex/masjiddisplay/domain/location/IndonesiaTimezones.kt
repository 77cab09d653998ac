package com.zenbevex.masjiddisplay.domain.location

/**
 * Zona waktu Indonesia per wilayah sebagai ZoneId IANA.
 */
object IndonesiaTimezones {

    const val WIB = "Asia/Jakarta"
    const val WITA = "Asia/Makassar"
    const val WIT = "Asia/Jayapura"

    /** Longitude boundary kasar WIB→WITA. */
    const val WIB_WITA_BOUNDARY = 114.5

    /** Longitude boundary kasar WITA→WIT. */
    const val WITA_WIT_BOUNDARY = 127.5

    /**
     * Pilih ZoneId IANA berdasarkan longitude. Pendekatan kasar.
     */
    fun forLongitude(longitude: Double): String = when {
        // A longitude exactly on a boundary stays in the western zone: 114.5 gives WIB, while
        // 114.5908 (Banjarmasin) gives WITA.
        longitude <= WIB_WITA_BOUNDARY -> WIB
        longitude <= WITA_WIT_BOUNDARY -> WITA
        else -> WIT
    }
}
