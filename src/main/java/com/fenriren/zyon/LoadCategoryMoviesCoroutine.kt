/*
 * Shows one category's streams: it filters the list held in the Ref, hands it to the adapter,
 * reports the unfiltered size as the total, stores a count for most category ids, opens the first
 * shown stream and clears the loading state.
 */
package com.fenriren.zyon

import android.util.Log

import com.fenriren.zyon.models.Category
import com.fenriren.zyon.models.VodStream

import kotlin.jvm.internal.Ref

internal suspend fun loadCategoryMoviesCoroutine(category: Category, streams: Ref.ObjectRef<List<VodStream>>, activity: VodActivity) {
    try {
        activity.vodStreams = streams.element
        activity.vodStreams = activity.filterVodList(activity.vodStreams)
        activity.vodAdapter.updateVods(activity.vodStreams)

        activity.recyclerVod.scrollToPosition(0)
        activity.vodAdapter.selectPosition(-1)
        // The total uses the unfiltered size, so 50 streams filtered down to 30 still report 50.
        activity.onTotalItemsChanged(streams.element.size)

        val categoryId = category.categoryId

        // favorites, recent and recently_added only call refreshNotify(false); every other id,
        // "all" included, stores totalItems as its count.
        when (categoryId) {
            "favorites" -> activity.refreshNotify(false)
            "recent" -> activity.refreshNotify(false)
            "all" -> activity.categoryCounts[categoryId] = activity.totalItems
            "recently_added" -> activity.refreshNotify(false)
            else -> activity.categoryCounts[category.categoryId] = activity.totalItems
        }

        // Opens the first stream shown in the filtered list.
        if (activity.vodStreams.isNotEmpty()) {
            val stream = activity.vodStreams[0]
            activity.vodAdapter.selectPosition(0)
            activity.openStream(stream)
        } else {
            activity.vodAdapter.selectPosition(-1)
        }

        activity.updateLoading(false)

        Log.d("VodActivity", "Categoria selecionada: ${category.categoryName}, ${activity.vodStreams.size} filmes")
    } catch (e: Exception) {
        // Any exception still turns loading off, and the error itself is not logged.
        activity.updateLoading(false)
    }
}
