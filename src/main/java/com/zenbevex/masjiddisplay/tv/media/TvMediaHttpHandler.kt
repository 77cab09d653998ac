/*
 * Serves the TV's media endpoints over the pairing HTTP transport. handle picks upload, list or
 * delete by path (query stripped) and method, and every reply is a JSON PairingHttpResponse from
 * MediaWireContract. Upload and delete need a trusted credential header before they touch storage.
 * Images are stored as files in mediaDir under UUID-based names, and MediaItemDao holds their
 * metadata. Suspend DAO calls run inside runBlocking, so each request blocks its thread until the
 * database work ends.
 */
package com.zenbevex.masjiddisplay.tv.media

import com.zenbevex.masjiddisplay.database.MediaItemDao
import com.zenbevex.masjiddisplay.database.MediaItemEntity
import com.zenbevex.masjiddisplay.protocol.MediaHeaders
import com.zenbevex.masjiddisplay.protocol.MediaMetadataDto
import com.zenbevex.masjiddisplay.protocol.MediaTransportPaths
import com.zenbevex.masjiddisplay.protocol.MediaWireContract
import com.zenbevex.masjiddisplay.tv.pairing.PairingHttpRequest
import com.zenbevex.masjiddisplay.tv.pairing.PairingHttpResponse
import kotlinx.coroutines.runBlocking
import java.io.File
import java.io.FileOutputStream
import java.security.MessageDigest
import java.util.UUID

class TvMediaHttpHandler(
    private val mediaDir: File,
    private val mediaDao: MediaItemDao,
    private val isCredentialTrusted: (String) -> Boolean
) {
    companion object {
        /**
         * Equals 15,728,640 bytes; the check is strictly greater, so a body of exactly this size
         * is accepted.
         */
        const val MAX_MEDIA_SIZE_BYTES = 15 * 1024 * 1024 // 15MB
        /**
         * Matched exactly and case-sensitively against the media type header, which falls back to
         * image/jpeg when absent.
         */
        val ALLOWED_MIME_TYPES = setOf("image/jpeg", "image/png", "image/webp")
    }

    /**
     * Creating mediaDir up front gives createTempFile and the target file in handleUpload a
     * directory to write into.
     */
    init {
        if (!mediaDir.exists()) {
            mediaDir.mkdirs()
        }
    }

    fun handle(request: PairingHttpRequest): PairingHttpResponse {
        // Stripping the query lets the ?id= delete form match its route; handleDelete still reads
        // the full path.
        val pathOnly = request.path.substringBefore('?')

        return when {
            pathOnly == MediaTransportPaths.UPLOAD && request.method == "POST" -> handleUpload(request)
            pathOnly == MediaTransportPaths.LIST && (request.method == "GET" || request.method == "POST") -> handleList(request)
            pathOnly == MediaTransportPaths.DELETE && (request.method == "POST" || request.method == "DELETE") -> handleDelete(request)
            else -> PairingHttpResponse(
                404,
                "application/json; charset=utf-8",
                MediaWireContract.encodeRejected("NOT_FOUND", "Endpoint not found")
            )
        }
    }

    private fun handleUpload(request: PairingHttpRequest): PairingHttpResponse {
        // 1. Authenticate admin via credential headers
        val credentialId = request.headers[MediaHeaders.CREDENTIAL_ID] ?: request.headers[MediaHeaders.CREDENTIAL_ID.lowercase()]
        if (credentialId == null) {
            return rejected(403, "UNAUTHORIZED", "Missing admin credential")
        }
        if (!isCredentialTrusted(credentialId)) {
            return rejected(403, "UNAUTHORIZED", "Untrusted admin credential")
        }

        // 2. Reject empty or oversized payloads
        val payloadBytes = request.rawBodyBytes ?: request.body.toByteArray(Charsets.UTF_8)
        if (payloadBytes.isEmpty()) {
            return rejected(400, "EMPTY_PAYLOAD", "Upload payload cannot be empty")
        }
        if (payloadBytes.size > MAX_MEDIA_SIZE_BYTES) {
            return rejected(413, "PAYLOAD_TOO_LARGE", "File size exceeds 15MB limit")
        }

        // 3. Extract upload headers, with defaults for name and type
        val fileName = request.headers[MediaHeaders.FILE_NAME] ?: request.headers[MediaHeaders.FILE_NAME.lowercase()] ?: "photo.jpg"
        val mediaType = request.headers[MediaHeaders.MEDIA_TYPE] ?: request.headers[MediaHeaders.MEDIA_TYPE.lowercase()] ?: "image/jpeg"
        if (!ALLOWED_MIME_TYPES.contains(mediaType)) {
            return rejected(400, "INVALID_MEDIA_TYPE", "Only JPEG, PNG, and WebP images are supported")
        }

        // 4. Verify SHA-256 checksum matching for integrity
        val clientChecksum = request.headers[MediaHeaders.CHECKSUM_SHA256] ?: request.headers[MediaHeaders.CHECKSUM_SHA256.lowercase()]
            ?: return rejected(400, "MISSING_CHECKSUM", "Missing SHA-256 checksum header")
        val calculatedChecksum = computeSha256(payloadBytes)
        // The computed digest is lowercase hex, so the header is trimmed and compared ignoring
        // case; " ABCD…" matches "abcd…".
        if (!calculatedChecksum.equals(clientChecksum.trim(), ignoreCase = true)) {
            return rejected(400, "CHECKSUM_MISMATCH", "Calculated checksum does not match header")
        }

        // 5. Write the payload to a temp file, then move it to a generated name
        val sanitizedName = sanitizeFileName(fileName)
        val mediaId = UUID.randomUUID().toString()
        // The extension follows the already-validated type: png and webp map directly, and
        // image/jpeg falls through to jpg.
        val localFilename = "$mediaId.${if (mediaType == "image/png") "png" else if (mediaType == "image/webp") "webp" else "jpg"}"
        
        val tmpFile = File.createTempFile("upload_", ".tmp", mediaDir)
        try {
            FileOutputStream(tmpFile).use { out ->
                out.write(payloadBytes)
                out.flush()
            }

            val targetFile = File(mediaDir, localFilename)
            // Clearing the target first avoids a renameTo failure on platforms that refuse to
            // overwrite.
            if (targetFile.exists()) {
                targetFile.delete()
            }
            // Fall back to copying when rename fails
            if (!tmpFile.renameTo(targetFile)) {
                // When the rename is refused, copy-then-delete produces the same final file.
                tmpFile.copyTo(targetFile, overwrite = true)
                tmpFile.delete()
            }

            // 6. Record the metadata
            val entity = MediaItemEntity(
                mediaId,
                localFilename,
                mediaType,
                payloadBytes.size.toLong(),
                calculatedChecksum,
                null,
                null,
                System.currentTimeMillis(),
                true
            )
            // The row is written only after the file is in place, so a failed write leaves no
            // metadata row.
            runBlocking {
                mediaDao.upsert(entity)
            }

            return PairingHttpResponse(
                200,
                "application/json; charset=utf-8",
                MediaWireContract.encodeUploadSuccess(mediaId, sanitizedName, calculatedChecksum)
            )
        } catch (e: Exception) {
            // A failure while writing, moving or upserting removes the temp file and returns 500
            // with the exception message.
            tmpFile.delete()
            return rejected(500, "STORAGE_ERROR", "Failed to store media file: ${e.message}")
        }
    }

    private fun handleList(request: PairingHttpRequest): PairingHttpResponse {
        // Every stored row maps field by field to the wire DTO; an empty table yields an empty
        // list.
        val assets = runBlocking {
            mediaDao.getAll().map {
                MediaMetadataDto(
                    it.id,
                    it.localFilename,
                    it.mediaType,
                    it.byteSize,
                    it.checksum,
                    it.createdAtEpochMillis
                )
            }
        }
        return PairingHttpResponse(200, "application/json; charset=utf-8", MediaWireContract.encodeMediaList(assets))
    }

    private fun handleDelete(request: PairingHttpRequest): PairingHttpResponse {
        // Authenticate admin via credential headers
        val credentialId = request.headers[MediaHeaders.CREDENTIAL_ID] ?: request.headers[MediaHeaders.CREDENTIAL_ID.lowercase()]
        if (credentialId == null) {
            return rejected(403, "UNAUTHORIZED", "Missing admin credential")
        }
        if (!isCredentialTrusted(credentialId)) {
            return rejected(403, "UNAUTHORIZED", "Untrusted admin credential")
        }

        // Parse target ID from query string parameter (?id=<mediaId>) or JSON body fallback
        val queryParamId = request.path.substringAfter("id=", "").substringBefore('&').takeIf { it.isNotBlank() }
        // The fallback takes the first "id":"…" string from the body with a regex; a query value
        // wins when both exist.
        val bodyId = Regex("\"id\"\\s*:\\s*\"([^\"]+)\"").find(request.body)?.groupValues?.get(1)

        val mediaId = queryParamId ?: bodyId
        if (mediaId == null) {
            return rejected(400, "MISSING_ID", "Missing media id to delete")
        }

        // An unknown id still gets the success reply with nothing removed. The file is deleted
        // before its row.
        runBlocking {
            val entity = mediaDao.getById(mediaId)
            if (entity != null) {
                val localFile = File(mediaDir, entity.localFilename)
                if (localFile.exists()) {
                    localFile.delete()
                }
                mediaDao.deleteById(mediaId)
            }
        }

        return PairingHttpResponse(200, "application/json; charset=utf-8", MediaWireContract.encodeDeleteSuccess())
    }

    private fun computeSha256(data: ByteArray): String {
        val digest = MessageDigest.getInstance("SHA-256")
        val hashBytes = digest.digest(data)
        // Each byte becomes two lowercase hex digits, giving the 64-character checksum that is
        // stored and returned.
        return hashBytes.joinToString("") { "%02x".format(it) }
    }

    private fun sanitizeFileName(name: String): String {
        // File(name).name drops any directory part, then each disallowed character becomes an
        // underscore: "../x/a b.png" gives "a_b.png".
        val baseName = File(name).name
        val sanitized = baseName.replace(Regex("[^a-zA-Z0-9._-]"), "_")
        // A leading dot gets a media_ prefix; an empty result becomes media_photo.
        return if (sanitized.startsWith(".")) "media_$sanitized" else sanitized.takeIf { it.isNotBlank() } ?: "media_photo"
    }

    private fun rejected(status: Int, code: String, message: String): PairingHttpResponse =
        PairingHttpResponse(
            status,
            "application/json; charset=utf-8",
            MediaWireContract.encodeRejected(code, message)
        )
}
