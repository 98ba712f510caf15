/*
 * Draws a laid-out view into a bitmap and writes it as a PNG. A zero width or height makes
 * createBitmap throw, and saving the same name again overwrites the earlier file.
 */
package app.testing

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import java.io.File

/** Saves what a laid-out view draws (with native graphics) as target/screens/<name>.png, for a look by eye. */
object Screenshot {
    fun save(view: View, name: String): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val dir = File("target/screens").apply { mkdirs() }
        File(dir, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return bitmap
    }
}
