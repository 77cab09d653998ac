package com.zenbevex.masjiddisplay.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/** Per-prayer minute offset and iqamah delay, keyed by the prayer's name. */
@Entity(tableName = "prayer_settings")
data class PrayerSettingEntity(
    @PrimaryKey val prayerName: String,
    val offsetMinutes: Int,
    val iqamahMinutes: Int,
)
