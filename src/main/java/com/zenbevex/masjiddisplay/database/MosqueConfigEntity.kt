package com.zenbevex.masjiddisplay.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/** The single stored mosque configuration row; the DAO reads and writes singletonId 1. */
@Entity(tableName = "mosque_config")
data class MosqueConfigEntity(
    @PrimaryKey val singletonId: Int,
    val mosqueId: String,
    val name: String,
    val cityLabel: String?,
    val latitude: Double,
    val longitude: Double,
    val timezone: String,
    val hijriAdjustmentDays: Int,
    val prayerMethod: String,
    val asrMethod: String,
    val fridayEnabled: Boolean,
    val fridayStart: String,
    val fridayEnd: String,
    val normalLayoutMode: String,
    val informationMessage: String,
    val iqamahSoundEnabled: Boolean,
    val focusBackground: String?,
    val ramadanSyawalAdjustmentDays: Int,
    val sunriseOffsetMinutes: Int,
    val focusBackgroundImageId: String?,
    val focusBackgroundOpacity: Int,
)
