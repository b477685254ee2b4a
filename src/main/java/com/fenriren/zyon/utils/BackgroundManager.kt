package com.fenriren.zyon.utils

import android.app.Activity
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.fenriren.zyon.R
import com.fenriren.zyon.services.PanelService
import java.io.File

object BackgroundManager {

    /**
     * Sets the background on the root layout of an Activity.
     * Uses the custom background file if it exists, else the default background.
     */
    fun setActivityBackground(
        activity: Activity,
        file: File? = PanelService.getBackgroundFile(activity)
    ) {
        val root = activity.findViewById<View>(android.R.id.content)

        // Prefers the first child of the content frame, the layout set by the Activity, and falls
        // back to the frame when it has no children.
        val target = when (root) {
            is ViewGroup -> root.getChildAt(0) ?: root
            else -> return
        }

        target.background = getBackgroundDrawable(activity, file)
    }

    /** Reads the stored background once ahead of the first screen; MainActivity calls it off the main thread. */
    fun preload(activity: Activity) {
        getBackgroundDrawable(activity)
    }

    /**
     * Sets the background on any View (e.g. ConstraintLayout, FrameLayout).
     */
    fun setViewBackground(
        view: View?,
        context: Context? = view?.context,
        file: File? = null
    ) {
        val ctx = context ?: return

        // A null file falls back to the panel's stored background; with a null view the drawable
        // is still decoded and then discarded.
        view?.background = getBackgroundDrawable(
                ctx,
                file
                    ?: PanelService.getBackgroundFile(ctx)
            )
    }

    /**
     * Sets the background on an ImageView as its image drawable instead of its background.
     */
    fun setImageBackground(
        image: ImageView?,
        context: Context? = image?.context,
        file: File? = null
    ) {
        val ctx = context ?: return

        val drawable = getBackgroundDrawable(
                ctx,
                file
                    ?: PanelService.getBackgroundFile(ctx)
            )

        image?.setImageDrawable(drawable)
    }

    /**
     * Shared helper: decodes custom file if it exists, else returns the default drawable.
     */
    private fun getBackgroundDrawable(
        context: Context,
        file: File? = PanelService.getBackgroundFile(context)
    ): Drawable? {
        // A missing file or one BitmapFactory cannot decode falls back to the bundled default
        // background.
        val finalFile = file?.takeIf { it.exists() }
        if (finalFile != null) {
            val bmp = BitmapFactory.decodeFile(finalFile.absolutePath)
            if (bmp != null) return BitmapDrawable(context.resources, bmp)
        }
        return ContextCompat.getDrawable(context, R.drawable.default_background)
    }
}
