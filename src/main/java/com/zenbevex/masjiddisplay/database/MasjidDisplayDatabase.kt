/*
 * Declares the Room database with three tables and hands out the DAOs. Room generates the media
 * DAO, while the config DAO is built lazily and kept in a field.
 */
package com.zenbevex.masjiddisplay.database

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(
    entities = [MosqueConfigEntity::class, PrayerSettingEntity::class, MediaItemEntity::class],
    version = 1,
    exportSchema = false,
)
abstract class MasjidDisplayDatabase : RoomDatabase() {
    abstract fun mediaItemDao(): MediaItemDao

    // Not abstract, so room-compiler leaves the handwritten MosqueConfigDao_Impl alone.
    @Volatile private var mosqueConfigDao: MosqueConfigDao? = null

    /**
     * Double-checked locking: the volatile read skips the lock once the DAO is set. The second
     * check inside synchronized ensures that two racing callers still share one instance.
     */
    fun mosqueConfigDao(): MosqueConfigDao =
        mosqueConfigDao ?: synchronized(this) {
            mosqueConfigDao ?: MosqueConfigDao_Impl(this).also { mosqueConfigDao = it }
        }

    companion object {
        const val FILE_NAME = "masjid_display.db"
    }
}
