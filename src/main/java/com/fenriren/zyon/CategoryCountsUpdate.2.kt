package com.fenriren.zyon

import androidx.recyclerview.widget.RecyclerView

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
