/*
 * Converts between Gregorian dates and a tabular Hijri calendar using integer arithmetic alone.
 * gregorianToHijri folds a date into a day count and splits that count into Hijri year, month and
 * day. hijriToGregorian builds a Julian day number and hands it to julianDayToGregorian.
 */
package com.zenbevex.masjiddisplay.domain.hijri

import java.time.LocalDate

object HijriDateCalculator {

    /**
     * Construction rejects a month outside 1..12 or a day outside 1..30, which keeps monthName's
     * list index valid; HijriDate(1445, 9, 1).formatId() gives "1 Ramadan 1445 H".
     */
    data class HijriDate(val year: Int, val month: Int, val day: Int) {
        init {
            require(month in 1..12) { "Hijri month must be 1..12" }
            require(day in 1..30) { "Hijri day must be 1..30" }
        }

        fun monthName(): String = MONTH_NAMES_ID[month - 1]

        fun formatId(): String = "$day ${monthName()} $year H"
    }

    fun gregorianToHijri(date: LocalDate): HijriDate {
        val year = date.year
        val month = date.monthValue
        val day = date.dayOfMonth

        // Kotlin division truncates toward zero, so a is -1 for January and February and 0 for
        // every other month. The month term therefore counts January and February as months 11 and
        // 12 of a year that starts in March.
        val a = (month - 14) / 12
        // Julian day number without the -32075 term; the offsets below account for it
        val jd = (year + 4800 + a) * 1461 / 4 + (month - 2 - 12 * a) * 367 / 12 -
            (year + 4900 + a) / 100 * 3 / 4 + day

        val n = (jd - 1969884) / 10631
        val j = jd - 1969883 - 10631 * n + 354

        val j1 = ((10985 - j) / 5316) * ((50 * j) / 17719) +
            (j / 5670) * ((43 * j) / 15238)
        val j2 = j - ((30 - j1) / 15) * ((17719 * j1) / 50) -
            (j1 / 16) * ((15238 * j1) / 43) + 29

        val hMonth = (24 * j2) / 709
        val hDay = j2 - (709 * hMonth) / 24
        val hYear = 30 * n + j1 - 30

        return HijriDate(hYear, hMonth, hDay)
    }

    fun hijriToGregorian(year: Int, month: Int, day: Int): LocalDate {
        require(month in 1..12 && day in 1..30)
        val jd = (year * 11 + 3) / 30 + 354 * year + 30 * month - (month - 1) / 2 + day + 1948055
        return julianDayToGregorian(jd.toLong())
    }

    /**
     * Integer-only steps turn a Julian day number into a calendar date; tracing jd 2451545 through
     * them gives 2000-01-01.
     */
    fun julianDayToGregorian(jd: Long): LocalDate {
        val l = jd + 32044
        val n = (4 * l + 3) / 146097
        val c = l - 146097 * n / 4
        val i = (4 * c + 3) / 1461
        val e = c - 1461 * i / 4
        val j = (5 * e + 2) / 153
        val day = e - (153 * j + 2) / 5 + 1
        val m10 = j / 10
        val month = j + 3 - 12 * m10
        val year = 100 * n + i - 4800 + m10
        return LocalDate.of(year.toInt(), month.toInt(), day.toInt())
    }

    val MONTH_NAMES_ID = listOf(
        "Muharram", "Shafar", "Rabi'ul Awwal", "Rabi'ul Akhir",
        "Jumadil Awwal", "Jumadil Akhir", "Rajab", "Sya'ban",
        "Ramadan", "Syawal", "Dzulqa'dah", "Dzulhijjah",
    )
}
