/*
 * Shows fetched home assets: a non-null logo loads into the homeLogo view, and a non-null
 * background becomes the activity background.
 */
package com.fenriren.zyon

import android.widget.ImageView
import com.fenriren.zyon.utils.BackgroundManager
import com.fenriren.zyon.utils.CoverImageLoader
import java.io.File

internal fun MainActivity.applyHomeAssets(logoFile: File?, bgFile: File?) {
    // Skips all view work once the activity is finishing.
    if (isFinishing) return
    logoFile?.let { file ->
        CoverImageLoader.loadImage(findViewById<ImageView>(R.id.homeLogo), this@applyHomeAssets, file)
    }
    bgFile?.let { file -> BackgroundManager.setActivityBackground(this, file) }
}
