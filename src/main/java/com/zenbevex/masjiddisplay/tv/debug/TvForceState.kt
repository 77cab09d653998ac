/*
 * Lists the screen states that can be forced, each with an Indonesian display label.
 */
package com.zenbevex.masjiddisplay.tv.debug

/** State layar yang bisa dipaksakan. */
public enum class TvForceState(public val label: String) {
    AUTO("Otomatis (Jadwal)"),
    NORMAL("Normal"),
    APPROACHING("Menjelang"),
    ADHAN("Adzan"),
    IQAMAH("Iqamah"),
    PRAYER("Sholat"),
    FRIDAY("Jumat"),
    NOTICE("Pengumuman"),
}
