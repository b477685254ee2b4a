/*
 * Rebuilds the series screen from a DataCache snapshot: it copies the categories and counters into
 * the activity, refreshes the category adapter and selects a category. It then re-filters the
 * cached series list by the current search and restores the cached selection when it still fits
 * the filtered list.
 */
package com.fenriren.zyon

/**
 * Restaura na UI o estado salvo de SeriesActivity: categorias, séries, contadores e seleção.
 */
internal fun loadSeriesDataCoroutine(activity: SeriesActivity, cache: SeriesActivity.DataCache) {
    setCategories(activity, cache.categories)
    // In novela mode, records the IDs of every category except the four special ones.
    if (isNovelaMode2(activity)) {
        setNovelaCategoryIds(activity,
            getCategories(activity).filter { category ->
                category.categoryId !in listOf("all", "favorites", "recently_added", "recent")
            }.mapNotNull { category -> category.categoryId }.toSet()
        )
    }
    getCategoryAdapter(activity).updateCategories(getCategories(activity), false)
    setSelectedCategoryId(activity, cache.selectedCategoryId)
    setSeriesList(activity, cache.seriesList)
    setLoadedSeriesCount(activity, cache.loadedSeriesCount)
    setLoadedTotal(activity, cache.loadedTotal)
    setTotalCount(activity, cache.totalCount)
    getCategoryCounts(activity).clear()
    refreshCategoryCounts(activity, forceUnfiltered = false)

    // Falls back from the cached ID to the "all" category, then to the first category.
    val selectedId = getSelectedCategoryId(activity)
        ?: getCategories(activity).firstOrNull { category -> category.categoryId == "all" }?.categoryId
        ?: getCategories(activity).firstOrNull()?.categoryId

    if (!selectedId.isNullOrEmpty()) {
        getCategoryAdapter(activity).selectCategory(selectedId)
    }

    // Aplica o filtro de busca aos dados do cache
    setSeriesList(activity, filterSearchResults(activity, getSeriesList(activity)))
    getSeriesAdapter(activity).setSeries(getSeriesList(activity))

    // Filtering may shrink the list, so an index past its end clears the selection with -1.
    if (cache.selectedIndex in getSeriesList(activity).indices) {
        getSeriesRecycler(activity).scrollToPosition(cache.selectedIndex)
        getSeriesAdapter(activity).onSelectionChanged(cache.selectedIndex)
        showSeriesDetails(activity, getSeriesList(activity)[cache.selectedIndex])
    } else {
        getSeriesAdapter(activity).onSelectionChanged(-1)
    }

    setLoadingVisible(activity, false)
    refreshSeriesView(activity)
}
