/*
 * Sets a cover in an ImageView by decoding the given file, or PanelService's background file when
 * the argument is null, and shows the placeholder drawable when the file is missing or decoding
 * returns null.
 */
package com.fenriren.zyon.utils

import android.content.Context
import android.graphics.BitmapFactory
import android.widget.ImageView
import com.fenriren.zyon.R
import com.fenriren.zyon.services.PanelService
import java.io.File

object CoverImageLoader {
    fun loadImage(
        imageView: ImageView?,
        context: Context,
        coverFile: File? = PanelService.getBackgroundFile(context)) {

        // A null view makes the call do nothing.
        if (imageView == null) return

        val file = coverFile ?: PanelService.getBackgroundFile(context)

        if (file != null && file.exists()) {
            val bitmap = BitmapFactory.decodeFile(file.absolutePath)
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap)
                return
            }
        }

        imageView.setImageResource(R.drawable.PLACEHOLDER_COVER)
    }
}
