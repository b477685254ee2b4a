/*
 * Installs a freshly loaded category list, clears search results and recomputes counts, then hides
 * the loading indicator. Finally it launches an IO job that picks the default category and selects
 * it on the main thread.
 */
package com.fenriren.zyon

import com.fenriren.zyon.models.Category
import com.fenriren.zyon.utils.launchGuarded
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * Mostra as categorias carregadas e agenda a seleção da categoria padrão.
 */
internal fun showCategoriesCoroutine(activity: SeriesActivity, cats: List<Category>): Job {
    setCategories(activity, cats)
    setSearchResults(activity, emptyList())
    getCategoryCounts(activity).clear()
    refreshCategoryCounts(activity, forceUnfiltered = false)
    getCategoryAdapter(activity).updateCategories(getCategories(activity), false)
    isNovelaMode(activity)

    setLoadingVisible(activity, false)
    refreshSeriesView(activity)

    // The returned Job lets callers cancel the default selection.
    return activity.launchGuarded("SeriesActivity", Dispatchers.IO) {
        pickDefaultCategoryCoroutine(activity)
    }
}
