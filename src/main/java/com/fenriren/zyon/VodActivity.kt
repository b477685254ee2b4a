package com.fenriren.zyon

import android.util.Log
import com.fenriren.zyon.models.Category
import com.fenriren.zyon.utils.launchGuarded
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private class CategoryListType : TypeToken<List<Category>>()

private suspend fun VodActivity.clearLoadingStateOnError() {
    withContext(Dispatchers.Main) {
        updateLoading(false)
    }
}

private fun VodActivity.updateCategories(categories: List<Category>) {
    setCategoryList(filterCategories(categories))
    setVodList(emptyList())
    val adapter = getCategoryAdapter()
    adapter.submitCategories(getCategories(), false)
    updateLoading(false)
    refreshVodList()

    // Selection runs after the adapter and list are reset, so the category chosen starts from an
    // empty movie list.
    launchGuarded("VodActivity", Dispatchers.Default) {
        // An empty filtered list leaves nothing selected, because first() would throw on it.
        if (getCategories().isNotEmpty()) {
            // Prefer "all", then the first regular category, then whatever comes first
            val category = getCategories().find { cat: Category -> cat.categoryId == "all" }
                ?: getCategories().find { cat: Category -> cat.categoryId !in listOf("search", "all", "favorites", "recently_added", "recent") }
                ?: getCategories().first()
            withContext(Dispatchers.Main) {
                selectCategory(category)
            }
        }
    }
}

private suspend fun VodActivity.clearLoadingState() {
    withContext(Dispatchers.Main) {
        updateLoading(false)
    }
}

private suspend fun VodActivity.loadCategoryMovies(category: Category) {
    withContext(Dispatchers.Main) {
        VodActivity.refreshCategoryCoroutine(this@loadCategoryMovies)
    }

    try {
        var movies = when (category.categoryId) {
            "all" -> {
                val db = getDatabaseHelper()
                val savedAuth = db.getLastSelectedAuth()

                if (savedAuth != null) {
                    // The "all" total goes into the selected index and the loaded count into the
                    // category index; the gap between the two is what remains to page in.
                    val totalCount = getCategoryIndex(savedAuth.username, "all")
                    setSelectedVodIndex(totalCount)

                    // Here the first page is one grid row wide (the span count), not the fixed 100
                    // used for other categories.
                    val pageSize = getSpanCount()
                    val firstPage = getDatabaseHelper().getVodItemsPage(savedAuth.username, pageSize, 0)
                    setCategoryIndex(firstPage.size)
                    Log.d("VodActivity", "? LAZY LOADING (Todos): Carregados ${firstPage.size} de $totalCount VODs")
                    firstPage
                } else {
                    setSelectedVodIndex(0)
                    setCategoryIndex(0)
                    emptyList()
                }
            }
            "recently_added" -> loadRecentAsync().also {
                setSelectedVodIndex(it.size)
                setCategoryIndex(it.size)
                Log.d("VodActivity", "Recém adicionados carregados: ${it.size} itens")
            }
            "favorites" -> loadFavoritesAsync().also {
                setSelectedVodIndex(it.size)
                setCategoryIndex(it.size)
                Log.d("VodActivity", "Favoritos carregados de forma isolada: ${it.size} itens")
            }
            "recent" -> loadSearchAsync().also {
                setSelectedVodIndex(it.size)
                setCategoryIndex(it.size)
                Log.d("VodActivity", "Recentes carregados de forma isolada: ${it.size} itens")
            }
            else -> {
                val db = getDatabaseHelper()
                val savedAuth = db.getLastSelectedAuth()

                // Without a saved login there is no user to query, so both counters go to zero and
                // the list is empty.
                if (savedAuth == null) {
                    setSelectedVodIndex(0)
                    setCategoryIndex(0)
                    emptyList()
                } else {
                    val totalCount = getCategoryIndex(savedAuth.username, category.categoryId)
                    setSelectedVodIndex(totalCount)

                    // Only the first 100 streams are fetched here, while the selected index holds
                    // the full category total, so later pages can load the rest lazily.
                    val stats = getDatabaseHelper().getVodStreamsPage(savedAuth.username, category.categoryId, 100, 0)
                    setCategoryIndex(stats.size)
                    // The total is cached per category id so counts stay available without another
                    // query.
                    getCategoryCounts()[category.categoryId] = totalCount
                    Log.d("VodActivity", "? LAZY LOADING: Carregados ${stats.size} de $totalCount VODs (primeira p\uFFFDgina)")
                    stats
                }
            }
        }

        if (!isCategoryFiltered(category)) {
            movies = movies.filterNot { isMovieHidden(it) }

            // Hiding movies shrinks these fully loaded lists, so both counters are reset to the
            // filtered size; paged categories keep their database totals.
            if (category.categoryId == "favorites" || category.categoryId == "recently_added" || category.categoryId == "recent") {
                setSelectedVodIndex(movies.size)
                setCategoryIndex(movies.size)
            }
        }

        withContext(Dispatchers.Main) {
            VodActivity.loadCategoryMoviesCoroutine(this@loadCategoryMovies, category, movies)
        }
    } catch (error: Exception) {
        withContext(Dispatchers.Main) {
            VodActivity.finishLoadingCoroutine(this@loadCategoryMovies)
        }
    }
}
