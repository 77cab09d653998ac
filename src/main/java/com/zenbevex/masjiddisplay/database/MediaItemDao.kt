/*
 * Room DAO for slideshow images: one-shot suspend reads and writes by id, plus a flow of active
 * items.
 */
package com.zenbevex.masjiddisplay.database

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

@Dao
interface MediaItemDao {
    @Upsert
    suspend fun upsert(item: MediaItemEntity)

    /**
     * Oldest first, since createdAtEpochMillis ascends.
     */
    @Query("SELECT * FROM media_items ORDER BY createdAtEpochMillis")
    suspend fun getAll(): List<MediaItemEntity>

    @Query("SELECT * FROM media_items WHERE id = :id")
    suspend fun getById(id: String): MediaItemEntity?

    @Query("DELETE FROM media_items WHERE id = :id")
    suspend fun deleteById(id: String)

    /**
     * A Room Flow query emits the current list, then emits again whenever the media_items table
     * changes.
     */
    @Query("SELECT * FROM media_items WHERE isActive = 1 ORDER BY createdAtEpochMillis")
    fun observeActive(): Flow<List<MediaItemEntity>>
}
