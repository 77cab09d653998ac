/*
 * Builds the JSON response bodies of the media endpoints with org.json; every body carries a
 * boolean ok, false only for rejections, which add a code and a message.
 */
package com.zenbevex.masjiddisplay.protocol

import org.json.JSONArray
import org.json.JSONObject

/** JSON bodies of the media endpoints. */
object MediaWireContract {
    fun encodeRejected(code: String, message: String): String =
        JSONObject().put("ok", false).put("code", code).put("message", message).toString()

    fun encodeUploadSuccess(id: String, fileName: String, checksum: String): String =
        JSONObject().put("ok", true).put("id", id).put("fileName", fileName).put("checksumSha256", checksum).toString()

    /**
     * Items keep their list order in the items array, and an empty list still gives ok true with
     * an empty array.
     */
    fun encodeMediaList(items: List<MediaMetadataDto>): String {
        val array = JSONArray()
        items.forEach {
            array.put(
                JSONObject()
                    .put("id", it.id)
                    .put("fileName", it.fileName)
                    .put("mediaType", it.mediaType)
                    .put("byteSize", it.byteSize)
                    .put("checksumSha256", it.checksumSha256)
                    .put("createdAtEpochMillis", it.createdAtEpochMillis),
            )
        }
        return JSONObject().put("ok", true).put("items", array).toString()
    }

    fun encodeDeleteSuccess(): String = JSONObject().put("ok", true).toString()
}
