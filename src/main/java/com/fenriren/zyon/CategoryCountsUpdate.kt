package com.fenriren.zyon

import androidx.recyclerview.widget.RecyclerView
import com.fenriren.zyon.models.SeriesStream

/**
 * Updates the category counts for favorites and recent.
 * @param favorites List of favorite items
 * @param recent List of recently watched items
 * @param notifyAdapter Whether to notify the category adapter after updating counts
 */
fun SeriesActivity.updateCategoryCounts(
    favorites: List<SeriesStream>,
    recent: List<SeriesStream>,
    notifyAdapter: Boolean
) {
    // Counts are the list sizes at call time, so an empty list sets zero rather than removing the
    // key.
    categoryCounts["favorites"] = favorites.size
    categoryCounts["recent"] = recent.size
    // Pass false when several updates follow, to refresh the adapter only once.
    if (notifyAdapter) categoryAdapter.notifyDataSetChanged()
}

class CategoryCountsUpdate(private val activity: VodActivity, private val counts: Map<String, Int>, private val allCount: Int) {

    fun run() {
        // Clearing first drops categories absent from counts; writing "all" last overrides any
        // "all" key in counts.
        VodActivity.getCategoryCounts(activity).clear()
        VodActivity.getCategoryCounts(activity).putAll(counts)
        VodActivity.getCategoryCounts(activity)["all"] = allCount
        VodActivity.refreshNotify(activity, false)
        VodActivity.getCategoryAdapter(activity).notifyDataSetChanged()
    }
}
