/*
 * Shows the selected account's kids items as a grid that grows a page at a time. onCreate builds
 * the grid and requests the first page. Each scroll near the end calls loadNextPage again.
 * loadNextPage reads the next page on an IO thread, adds watch progress to movies in withProgress,
 * and appends the page on the main thread through showPage. The loading and hasMoreItems flags
 * keep at most one request in flight and stop requests once the database reports no more. The
 * username found by the first load is reused by openItem, which fetches the full movie or series
 * record before opening it.
 */
package com.fenriren.zyon

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenriren.zyon.adapters.KidsContentAdapter
import com.fenriren.zyon.database.DatabaseHelper
import com.fenriren.zyon.models.KidsContentItem
import com.fenriren.zyon.models.KidsContentType
import com.fenriren.zyon.services.PanelService
import com.fenriren.zyon.utils.VodDialogHelper
import com.fenriren.zyon.utils.VodProgressManager
import com.fenriren.zyon.utils.launchGuarded
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The kids section: the movies and series of the active account whose genre or category holds one
 * of the panel's kids keywords, a page at a time; the next page loads as the grid nears its end. A
 * movie opens the movie options dialog and a series its details screen.
 */
class KidsActivity : AppCompatActivity() {

    /**
     * Built in onCreate with openItem as its click action; the scroll listener reads its itemCount
     * to decide when to ask for more.
     */
    lateinit var kidsAdapter: KidsContentAdapter

    private lateinit var recycler: RecyclerView
    private lateinit var loadingView: ProgressBar
    private lateinit var emptyView: TextView
    /**
     * Every item loaded so far, in page order; its size is the offset of the next page, and
     * showPage replaces it with a new list instead of changing it.
     */
    private var items: List<KidsContentItem> = emptyList()
    /**
     * Taken from each page's hasMoreItems; a failure or a missing account also sets it false,
     * after which loadNextPage returns at once.
     */
    private var hasMoreItems = true
    /**
     * True from the start of a request until showPage runs, so the many scroll callbacks during
     * one load start only one request.
     */
    private var loading = false
    @Volatile
    private var username: String? = null
    private val database: DatabaseHelper by lazy { DatabaseHelper.getInstance(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_kids)
        recycler = findViewById(R.id.kidsRecycler)
        loadingView = findViewById(R.id.kidsLoading)
        emptyView = findViewById(R.id.kidsEmpty)
        kidsAdapter = KidsContentAdapter { openItem(it) }
        recycler.layoutManager = GridLayoutManager(this, SPAN_COUNT)
        recycler.adapter = kidsAdapter
        recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val last = (recyclerView.layoutManager as GridLayoutManager).findLastVisibleItemPosition()
                // With SPAN_COUNT 5 and 30 items loaded, the next page is requested once the last
                // visible position reaches 25, one row before the end.
                if (last >= kidsAdapter.itemCount - SPAN_COUNT) loadNextPage()
            }
        })
        loadNextPage()
    }

    private fun loadNextPage() {
        if (loading || !hasMoreItems) return
        loading = true
        loadingView.visibility = View.VISIBLE
        // Captured on the main thread before launching; after two full pages it is 60.
        val offset = items.size
        // Any failure ends the request as an empty last page, which clears loading and stops
        // further requests.
        launchGuarded(TAG, Dispatchers.IO, onError = { runOnUiThread { showPage(emptyList(), false) } }) {
            // The account is looked up only while username is still null; the result is stored for
            // later pages and for openItem.
            val user = username ?: database.getLastSelectedAuth()?.username.also { username = it }
            if (user == null) {
                withContext(Dispatchers.Main) { showPage(emptyList(), false) }
                return@launchGuarded
            }
            val page = database.queryContentPage(user, PanelService.getKidsKeywords(this@KidsActivity), PAGE_SIZE, offset, null)
            val shown = withProgress(user, page.items)
            withContext(Dispatchers.Main) { showPage(shown, page.hasMoreItems) }
        }
    }

    // Movies carry how much of them was watched, as the movie screen saved it
    private fun withProgress(user: String, page: List<KidsContentItem>): List<KidsContentItem> {
        val movieIds = page.filter { it.type == KidsContentType.MOVIE }.map { it.contentId.toString() }
        val entries = VodProgressManager.getInstance(this).getEntriesByStreamIds(user, movieIds)
        return page.map { item ->
            val entry = entries[item.contentId]?.takeIf { item.type == KidsContentType.MOVIE && it.totalDuration > 0 }
            // Percentage truncated to an Int: 1800 watched of 5400 gives 33.
            if (entry == null) item else item.copy(progressPercentage = (entry.currentPosition * 100 / entry.totalDuration).toInt())
        }
    }

    private fun showPage(page: List<KidsContentItem>, more: Boolean) {
        loading = false
        hasMoreItems = more
        // showPage runs on the main thread only, and the empty text shows only when nothing at all
        // has loaded, not when a later page comes back empty.
        items = items + page
        kidsAdapter.submitList(items)
        loadingView.visibility = View.GONE
        emptyView.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
    }

    // A movie opens its options dialog, as on the movie screen; a series its details screen
    private fun openItem(item: KidsContentItem) {
        // Until the first load has found an account, clicks do nothing.
        val user = username ?: return
        launchGuarded(TAG, Dispatchers.IO) {
            val id = listOf(item.contentId.toString())
            if (item.type == KidsContentType.MOVIE) {
                // A movie that the database no longer has is ignored without a message.
                val movie = database.getVodItemsByStreamIds(user, id).firstOrNull() ?: return@launchGuarded
                withContext(Dispatchers.Main) { VodDialogHelper.showOptionsDialog(this@KidsActivity, movie, user) }
            } else {
                val series = database.getSeriesByIds(user, id).firstOrNull() ?: return@launchGuarded
                withContext(Dispatchers.Main) {
                    startActivity(Intent(this@KidsActivity, SeriesInfoActivity::class.java).putExtra(SeriesInfoActivity.EXTRA_SERIES_JSON, Gson().toJson(series)))
                }
            }
        }
    }

    companion object {
        private const val TAG = "KidsActivity"
        /**
         * Used both as the number of grid columns and as the one-row threshold for loading the
         * next page.
         */
        private const val SPAN_COUNT = 5
        private const val PAGE_SIZE = 30
    }
}
