/*
 * Contract for the single config row and the per-prayer settings: suspend one-shot reads and
 * writes, plus flows that ConfigRepository exposes to the display.
 */
package com.zenbevex.masjiddisplay.database

import kotlinx.coroutines.flow.Flow

/**
 * Stored mosque configuration and per-prayer settings. Implemented by the handwritten
 * [MosqueConfigDao_Impl]; [MasjidDisplayDatabase] hands it out.
 */
interface MosqueConfigDao {
    suspend fun upsertConfig(config: MosqueConfigEntity)

    suspend fun upsertPrayerSettings(settings: List<PrayerSettingEntity>)

    /** The config row (singletonId 1), or null before anything was stored. */
    suspend fun get(): MosqueConfigEntity?

    suspend fun getPrayerSettings(): List<PrayerSettingEntity>

    /**
     * Backs ConfigRepository.config; per the get() contract it yields null until a config row
     * exists.
     */
    fun observe(): Flow<MosqueConfigEntity?>

    fun observePrayerSettings(): Flow<List<PrayerSettingEntity>>

    /** Writes the config and its prayer settings together; the impl runs this in one transaction. */
    suspend fun replaceOperationalConfig(config: MosqueConfigEntity, settings: List<PrayerSettingEntity>) {
        // The config is written first and the settings second; each write is one call on this
        // interface.
        upsertConfig(config)
        upsertPrayerSettings(settings)
    }
}
