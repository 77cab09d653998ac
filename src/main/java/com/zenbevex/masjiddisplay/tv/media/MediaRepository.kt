/*
 * Maps the DAO's stream of active media rows to TvMediaItem values, resolving each row's
 * localFilename against mediaDir. It emits a new list whenever the DAO's flow does.
 */
package com.zenbevex.masjiddisplay.tv.media

import com.zenbevex.masjiddisplay.database.MediaItemDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.io.File

/** The active slideshow items, each with its file in [mediaDir]. */
class MediaRepository(mediaDao: MediaItemDao, mediaDir: File) {
    val activeMediaItems: Flow<List<TvMediaItem>> = mediaDao.observeActive().map { rows ->
        rows.map {
            TvMediaItem(it.id, File(mediaDir, it.localFilename), it.mediaType, it.byteSize, it.createdAtEpochMillis)
        }
    }
}
