/*
 * Passes the DAO's two observed flows through unchanged, so the display collects the config and
 * the prayer settings separately.
 */
package com.zenbevex.masjiddisplay.database

import kotlinx.coroutines.flow.Flow

/** What the display reads: the stored config and prayer settings, as they change. */
class ConfigRepository(dao: MosqueConfigDao) {
    val config: Flow<MosqueConfigEntity?> = dao.observe()
    val prayerSettings: Flow<List<PrayerSettingEntity>> = dao.observePrayerSettings()
}
