/*
 * Fetches the logo and background files concurrently from panelService and returns them as a
 * (logo, background) pair.
 */
package com.fenriren.zyon

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend fun MainActivity.refreshHomeAssetsCoroutine(): Pair<File?, File?> = coroutineScope {
    val logoDeferred = async(Dispatchers.IO) { panelService.fetchLogoFile() }
    val bgDeferred = async(Dispatchers.Default) { panelService.fetchBackgroundFile() }
    // Awaits the logo first; a failure in either fetch cancels the other.
    logoDeferred.await() to bgDeferred.await()
}
