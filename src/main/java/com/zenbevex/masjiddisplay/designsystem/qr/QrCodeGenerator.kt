/*
 * Turns a text string into a square QR image for Compose. ZXing encodes the text into a matrix of
 * on/off cells, and each cell becomes one of two ARGB colors in a pixel array. That array fills an
 * ARGB_8888 Bitmap, which is returned wrapped as an ImageBitmap.
 */
package com.zenbevex.masjiddisplay.designsystem.qr

import android.graphics.Bitmap
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.toArgb
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import java.util.EnumMap

/**
 * Generates QR code bitmaps using ZXing.
 */
object QrCodeGenerator {

    fun generateQrBitmap(
        content: String,
        sizePx: Int = 512,
        darkColor: Color = Color(0xFF17201B),
        lightColor: Color = Color(0xFFFFFFFF)
    ): ImageBitmap? {
        // Blank content or a non-positive size yields null instead of an image, and any exception
        // thrown while encoding or drawing is also turned into null by the catch below.
        if (content.isBlank() || sizePx <= 0) return null
        return try {
            val hints = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java).apply {
                put(EncodeHintType.CHARACTER_SET, "UTF-8")
                put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M)
                put(EncodeHintType.MARGIN, 1)
            }
            // The matrix is at least sizePx on each side (512 by 512 by default), or larger when
            // the code needs more room, so the width and height are read back from it rather than
            // assumed.
            val bitMatrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, sizePx, sizePx, hints)

            val width = bitMatrix.width
            val height = bitMatrix.height
            val pixels = IntArray(width * height)
            val dark = darkColor.toArgb()
            val light = lightColor.toArgb()

            for (y in 0 until height) {
                // The pixels are laid out row by row, so pixel (x, y) sits at y * width + x, which
                // is the order setPixels reads with stride width.
                val offset = y * width
                for (x in 0 until width) {
                    pixels[offset + x] = if (bitMatrix[x, y]) dark else light
                }
            }

            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
            bitmap.asImageBitmap()
        } catch (e: Exception) {
            null
        }
    }
}
