/*
 * Renders a view into an ARGB bitmap of its current size and writes it as a PNG at quality 100.
 * Files go under the screenshots.dir property, or target/screenshots by default.
 */
package com.zenbevex.masjiddisplay

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import java.io.File

/** PNGs of a view hierarchy, for the tests and the AppRunner; files land in target/screenshots/. */
object Screenshots {
    val dir: File = File(System.getProperty("screenshots.dir", "target/screenshots")).apply { mkdirs() }

    fun save(view: View, name: String): File {
        // The view must already be laid out, because a zero width or height makes createBitmap
        // throw.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return File(dir, "$name.png").also { f -> f.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
    }
}
