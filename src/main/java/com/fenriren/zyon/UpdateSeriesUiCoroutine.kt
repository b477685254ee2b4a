/*
 * Re-applies the search filter, hands the list to the adapter and snapshots the current state into
 * the data cache; the finally block always clears the loading flag.
 */
package com.fenriren.zyon

import android.util.Log

/**
 * The Int result is whatever Log.d or Log.e returns.
 */
internal fun updateSeriesUiCoroutine(activity: SeriesActivity): Int {
    return try {
        // Aplica o filtro de busca na lista atualizada
        setSeriesList(activity, filterSearchResults(activity, getSeriesList(activity)))
        val adapter = getSeriesAdapter(activity)
        adapter.setSeries(getSeriesList(activity))
        // Without pending series the cache is set to null; the toList copies keep the snapshot
        // apart from later changes.
        setDataCache(activity, getPendingSeries(activity)?.let { cache ->
            cache.copy(
                categories = getCategories(activity).toList(),
                selectedCategoryId = getSelectedCategoryId(activity),
                seriesList = getSeriesList(activity).toList(),
                loadedSeriesCount = getLoadedSeriesCount(activity),
                loadedTotal = getLoadedTotal(activity),
                totalCount = getTotalCount(activity),
                selectedIndex = adapter.getSelectedPosition(),
                timestamp = System.currentTimeMillis()
            )
        })
        Log.d("SeriesActivity", "🔄 UI atualizada. Total: ${getSeriesList(activity).size}")
    } catch (e: Exception) {
        Log.e("SeriesActivity", "Erro ao atualizar UI com mais séries: ${e.message}")
    } finally {
        setLoadingData(activity, false)
    }
}
