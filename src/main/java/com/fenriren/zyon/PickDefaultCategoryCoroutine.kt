package com.fenriren.zyon

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Escolhe a categoria padrão ("all", senão a primeira categoria comum, senão a primeira da lista)
 * e a seleciona na thread principal.
 */
internal suspend fun pickDefaultCategoryCoroutine(activity: SeriesActivity) {
    // With an empty category list, nothing is selected.
    if (getCategories(activity).isNotEmpty()) {
        val categories = getCategories(activity)
        val allCategory = categories.firstOrNull { category -> category.categoryId == "all" }
        val defaultCategory = allCategory ?: categories.firstOrNull { category ->
            category.categoryId !in listOf("all", "favorites", "recently_added", "recent")
        } ?: categories.first()

        // The choice is made on the calling dispatcher. Only the selection itself switches to Main
        // because it touches the UI.
        withContext(Dispatchers.Main) {
            selectCategoryCoroutine(activity, defaultCategory)
        }
    }
}
