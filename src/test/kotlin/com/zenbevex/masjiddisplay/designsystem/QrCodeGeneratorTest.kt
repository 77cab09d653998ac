/*
 * Round-trips a pairing link through QrCodeGenerator and ZXing's reader. It also checks that blank
 * content and a zero size give null.
 */
package com.zenbevex.masjiddisplay.designsystem

import androidx.compose.ui.graphics.asAndroidBitmap
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.zenbevex.masjiddisplay.designsystem.qr.QrCodeGenerator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QrCodeGeneratorTest {
    @Test
    fun encodesContentThatDecodesBack() {
        val link = "masjiddisplay://pair?v=1&host=192.168.1.20&port=8765&session=abc&secret=01234"
        // The !! fails the test at once if generation returns null for valid input.
        val bitmap = QrCodeGenerator.generateQrBitmap(link, sizePx = 300)!!.asAndroidBitmap()
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        // ZXing reads luminance from the packed ARGB ints. PURE_BARCODE tells the reader the image
        // holds only the code, with no rotation or skew.
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        assertEquals(link, QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source)), mapOf(DecodeHintType.PURE_BARCODE to true)).text)

        // Text that is only whitespace counts as blank and gives null, as does a sizePx of 0.
        assertNull(QrCodeGenerator.generateQrBitmap("   "))
        assertNull(QrCodeGenerator.generateQrBitmap(link, sizePx = 0))
    }
}
