package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Environment
import android.view.View
import java.io.File

object ViewSaver {
    /** Draws [view] into a PNG in the app's pictures folder and returns the file. */
    fun saveView(context: Context, view: View): File {
        // A view not yet laid out has width or height 0, which createBitmap refuses, hence at
        // least 1×1.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "${System.currentTimeMillis()}.png")
        // PNG is lossless, so quality 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
