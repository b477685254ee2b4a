package com.fenriren.zyon

import com.fenriren.zyon.models.Category

/**
 * Seleciona a categoria informada na UI.
 */
internal fun selectCategoryCoroutine(activity: SeriesActivity, category: Category) {
    // Runs the selection directly. Callers must already be on the main thread.
    selectCategory(activity, category)
}
