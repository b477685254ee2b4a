/*
 * Debounces edits to the series search field. Each change removes the pending runnable and cancels
 * the activity's filter job. A query of two or more characters then schedules a filter after 600
 * ms. An empty query leaves search, and a single character only reapplies the current results. The
 * shared Ref holds the pending runnable so the next keystroke can remove it.
 */
package com.fenriren.zyon

import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import kotlin.jvm.internal.Ref

class SearchTextWatcher(
    private val searchRunnableRef: Ref.ObjectRef<Runnable?>,
    private val activity: SeriesActivity,
    private val searchHandler: Handler
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        val query = editable?.toString().orEmpty()
        // Drops the previous keystroke's pending search, so only the latest query runs.
        searchRunnableRef.element?.let { searchHandler.removeCallbacks(it) }
        activity.filterJob?.cancel()
        when {
            // Debounce the search for queries of at least two characters
            query.length >= 2 -> {
                activity.enterSearchDefault()
                val q = query
                searchRunnableRef.element = Runnable {
                    // The run is postponed if a query is still running, so that keystroke is
                    // searched once it finishes.
                    if (!activity.isQueryRunning) {
                        activity.filterSeriesByQuery(q)
                    } else {
                        // Reposts itself every 600 ms until no query is running.
                        searchRunnableRef.element?.let { searchHandler.postDelayed(it, 600) }
                    }
                }
                // Non-null because it was assigned just above.
                searchHandler.postDelayed(searchRunnableRef.element!!, 600)
            }
            // Clears the input and does not restore the scroll position.
            query.isEmpty() -> activity.exitSearch(restoreScroll = false, clearInput = true)
            else -> activity.applySearchResults()
        }
        activity.updateSearchBackground(activity.edtSearchSeries.isFocused)
    }
}
