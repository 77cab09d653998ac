/*
 * One media item's metadata: byte size, SHA-256 checksum and creation time in epoch milliseconds.
 */
package com.zenbevex.masjiddisplay.protocol

data class MediaMetadataDto(
    val id: String,
    val fileName: String,
    val mediaType: String,
    val byteSize: Long,
    val checksumSha256: String,
    val createdAtEpochMillis: Long,
)
