/*
 * Holds one stored image's id, file, type, size and creation time.
 */
package com.zenbevex.masjiddisplay.tv.media

import java.io.File

data class TvMediaItem(
    val id: String,
    val file: File,
    val mediaType: String,
    val byteSize: Long,
    val createdAtEpochMillis: Long
)
