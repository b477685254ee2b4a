package com.fenriren.zyon

import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import kotlin.jvm.internal.Ref

class SearchTextWatcher(private val pending: Ref.ObjectRef<Runnable?>, private val activity: VodActivity, private val handler: Handler) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        var text = s?.toString() ?: ""
        // Each change cancels the queued search and any running job, so only the latest text gets
        // searched.
        pending.element?.let { handler.removeCallbacks(it) }
        VodActivity.getPendingJob(activity)?.cancel()
        // Two or more characters schedule a search; empty text restores the full content; a single
        // character only refreshes the list.
        if (text.length >= 2) {
            VodActivity.prepareSearch(activity)
            // Debounce: the search runs 600 ms after the last change
            pending.element = Runnable { Companion.runSearch(activity, text) }
            handler.postDelayed(pending.element!!, 600L)
        }
        else if (text.length == 0) {
            VodActivity.refreshContent(activity, false, true)
        }
        else {
            VodActivity.refreshVodList2(activity)
        }
        VodActivity.setFocusState(activity, VodActivity.getSearchInput(activity).isFocused())
    }

    companion object {
        private fun runSearch(activity: VodActivity, query: String) {
            // A search that comes due while more items are loading is dropped, not retried.
            if (!VodActivity.isLoadingMore(activity)) {
                VodActivity.applySearch(activity, query)
            }
        }
    }
}
