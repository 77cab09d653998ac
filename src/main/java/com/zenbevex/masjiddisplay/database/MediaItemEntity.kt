package com.zenbevex.masjiddisplay.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/** One uploaded slideshow image; its file is [localFilename] in the media folder. */
@Entity(tableName = "media_items")
data class MediaItemEntity(
    @PrimaryKey val id: String,
    val localFilename: String,
    val mediaType: String,
    val byteSize: Long,
    val checksum: String,
    val widthPx: Int?,
    val heightPx: Int?,
    val createdAtEpochMillis: Long,
    val isActive: Boolean,
)
