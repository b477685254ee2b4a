/*
 * Runs the movie browser screen: a category column with counts, a paged grid of movies, a search
 * box and a details panel for the movie in focus. In onCreate the saved account and its stored
 * category JSON are read on the IO dispatcher. On the main thread the special lists are put in
 * front of the server categories, adult categories are removed, and a default category is
 * selected. selectCategory cancels the previous pendingJob and starts loadCategoryMovies, which
 * sets totalItems and loadedCount. loadMoreVods then appends pages while loadedCount is below
 * totalItems. The search watcher waits for typing to stop before querying the database, and
 * emptying the box restores the category browsed before.
 */
package com.fenriren.zyon

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fenriren.zyon.adapters.CategoryAdapter
import com.fenriren.zyon.adapters.VodAdapter
import com.fenriren.zyon.database.DatabaseHelper
import com.fenriren.zyon.models.Category
import com.fenriren.zyon.models.SavedAuth
import com.fenriren.zyon.models.VodInfoResponse
import com.fenriren.zyon.models.VodStream
import com.fenriren.zyon.security.NativeFilters
import com.fenriren.zyon.services.MovieDetailsService
import com.fenriren.zyon.utils.CacheManager
import com.fenriren.zyon.utils.SettingsPreferences
import com.fenriren.zyon.utils.VodDialogHelper
import com.fenriren.zyon.utils.VodFavoriteManager
import com.fenriren.zyon.utils.VodProgressManager
import com.fenriren.zyon.utils.launchGuarded
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

/**
 * Subclassing TypeToken keeps the generic type List<Category> at runtime, so Gson can turn a JSON
 * array into Category objects.
 */
private class CategoryListType : TypeToken<List<Category>>()

/**
 * updateLoading touches a view, so this switches to the main thread before hiding the spinner;
 * onCreate's catch block calls it from the IO dispatcher.
 */
private suspend fun VodActivity.clearLoadingStateOnError() {
    withContext(Dispatchers.Main) {
        updateLoading(false)
    }
}

/**
 * Removes adult categories, clears the previous movie list and pushes the remaining categories to
 * the adapter. It then picks a starting category; from onCreate the special lists come first, so
 * "all" is normally the one found.
 */
private fun VodActivity.updateCategories(categories: List<Category>) {
    setCategoryList(filterCategories(categories))
    // The grid is emptied so no movies of an earlier list stay visible until the chosen category
    // has loaded.
    setVodList(emptyList())
    val adapter = categoryAdapter
    adapter.updateCategories(getCategories(), false)
    updateLoading(false)
    refreshVodList()

    // The choice is made on the Default dispatcher, and only selectCategory goes back to the main
    // thread, because it touches adapters and views.
    launchGuarded("VodActivity", Dispatchers.Default) {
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

/**
 * Hides the spinner on the main thread once search results have been handed over.
 */
private suspend fun VodActivity.clearLoadingState() {
    withContext(Dispatchers.Main) {
        updateLoading(false)
    }
}

/**
 * Runs on the IO dispatcher inside selectCategory's pendingJob and sets totalItems and loadedCount
 * for the category's kind. For example, a server category with 250 movies gets total 250 and a
 * first page of 100, so loadMoreVods can page in the other 150.
 */
private suspend fun VodActivity.loadCategoryMovies(category: Category) {
    withContext(Dispatchers.Main) {
        // refreshCategoryCoroutine runs on the main thread before any database work starts.
        VodActivity.refreshCategoryCoroutine(this@loadCategoryMovies)
    }

    try {
        var movies = when (category.categoryId) {
            "all" -> {
                val db = getDatabaseHelper()
                // The account is read again from the database here, not taken from the auth field.
                val savedAuth = db.getLastSelectedAuth()

                if (savedAuth != null) {
                    // The "all" total and the loaded count are set apart; the gap between the two
                    // is what remains to page in.
                    val totalCount = countCategoryVods(savedAuth.username, "all")
                    setCategoryTotal(totalCount)

                    // For "all" the first page is getSpanCount() rows, which is 5, so with 1000
                    // movies loadedCount is 5 and totalItems is 1000. The rest arrives through
                    // loadMoreVods in pages of PAGE_SIZE.
                    val pageSize = getSpanCount()
                    val firstPage = getDatabaseHelper().getVodItemsPage(savedAuth.username, pageSize, 0)
                    setLoadedCount(firstPage.size)
                    Log.d("VodActivity", "? LAZY LOADING (Todos): Carregados ${firstPage.size} de $totalCount VODs")
                    firstPage
                } else {
                    setCategoryTotal(0)
                    setLoadedCount(0)
                    emptyList()
                }
            }
            "recently_added" -> loadRecentAsync().also {
                setCategoryTotal(it.size)
                setLoadedCount(it.size)
                Log.d("VodActivity", "Recém adicionados carregados: ${it.size} itens")
            }
            "favorites" -> loadFavoritesAsync().also {
                setCategoryTotal(it.size)
                setLoadedCount(it.size)
                Log.d("VodActivity", "Favoritos carregados de forma isolada: ${it.size} itens")
            }
            "recent" -> loadWatchedAsync().also {
                setCategoryTotal(it.size)
                setLoadedCount(it.size)
                Log.d("VodActivity", "Recentes carregados de forma isolada: ${it.size} itens")
            }
            else -> {
                val db = getDatabaseHelper()
                val savedAuth = db.getLastSelectedAuth()

                if (savedAuth == null) {
                    setCategoryTotal(0)
                    setLoadedCount(0)
                    emptyList()
                } else {
                    val totalCount = countCategoryVods(savedAuth.username, category.categoryId)
                    setCategoryTotal(totalCount)

                    // Only the first 100 streams are fetched here, while the total holds
                    // the full category total, so later pages can load the rest lazily.
                    val stats = getDatabaseHelper().getVodStreamsPage(savedAuth.username, category.categoryId, 100, 0)
                    setLoadedCount(stats.size)
                    // Writing the total into categoryCounts also updates the number beside the
                    // category row, which the adapter reads through its count lambda.
                    categoryCounts[category.categoryId] = totalCount
                    Log.d("VodActivity", "? LAZY LOADING: Carregados ${stats.size} de $totalCount VODs (primeira p\uFFFDgina)")
                    stats
                }
            }
        }

        // Only the special lists can mix in movies from adult categories, because server
        // categories already passed filterCategories. For "all", loadedCount keeps the unfiltered
        // row count, which loadMoreVods uses as its database offset.
        if (!isCategoryFiltered(category)) {
            movies = movies.filterNot { isMovieHidden(it) }

            // For the whole-list categories, total and loaded are recounted after hiding. For
            // example, 10 favourites with 2 in adult categories become 8 and 8.
            if (category.categoryId == "favorites" || category.categoryId == "recently_added" || category.categoryId == "recent") {
                setCategoryTotal(movies.size)
                setLoadedCount(movies.size)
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

// Sort keys of the movie comparators
internal fun titleOf(vod: VodStream): String? = vod.title

/**
 * Returns the numeric stream id as it is; loadWatchedAsync compares ids as strings instead.
 */
internal fun streamIdOf(vod: VodStream): Long = vod.streamId

/**
 * Returns the num field, which can be null.
 */
internal fun getStreamPositionOf(vod: VodStream): Int? = vod.num

/**
 * The movie browser: categories with their counts on the left, a paged grid of movies, a search box
 * and the details (plot, backdrop) of the movie in focus. A movie opens the options dialog.
 */
class VodActivity : AppCompatActivity() {

    /**
     * Counts shown per category id; a missing id shows 0. Filled by CategoryCountsUpdate,
     * refreshNotify and loadCategoryMovies.
     */
    val categoryCounts: MutableMap<String, Int> = mutableMapOf()

    // Categories whose count is still being loaded; their row shows no count until it arrives
    val hiddenCategoryIds: MutableSet<String> = mutableSetOf()

    lateinit var categoryAdapter: CategoryAdapter

    lateinit var vodAdapter: VodAdapter

    lateinit var recyclerVod: RecyclerView

    /**
     * The list currently in the grid; loadMoreVods appends pages to it, and refreshVodList pushes
     * it to the adapter.
     */
    var vodStreams: List<VodStream> = emptyList()

    // The selected category's total; loadedCount is how much of it is loaded, the rest pages in
    var totalItems = 0
        private set

    /**
     * Number of database rows read so far for the selected category; it is the offset of the next
     * page.
     */
    private var loadedCount = 0

    private var categoryList: List<Category> = emptyList()

    /**
     * Recomputed by filterCategories and read by isMovieHidden.
     */
    private var adultCategoryIds: Set<String> = emptySet()

    /**
     * Includes the search pseudo-category, while browsedCategory keeps the last real category so
     * an emptied search box can return to it.
     */
    private var selectedCategory: Category? = null

    private var browsedCategory: Category? = null

    /**
     * The category load or search job that is running; a new selection or a text change cancels
     * it.
     */
    private var pendingJob: Job? = null

    /**
     * Stops overlapping page loads, and runSearch skips a search while it is true.
     */
    private var loadingMore = false

    /**
     * Written on the IO dispatcher in onCreate and read from main-thread callbacks, so the field
     * is volatile.
     */
    @Volatile
    private var auth: SavedAuth? = null

    /**
     * Ids read from the old recents preference; recentIds appends them after the manager's
     * recents.
     */
    private var legacyRecentIds: List<String> = emptyList()

    private lateinit var searchInput: EditText

    private lateinit var loadingView: ProgressBar

    private lateinit var backdropImage: ImageView

    private lateinit var txtTitle: TextView

    private lateinit var txtPlot: TextView

    /**
     * Delayed search runnables are posted on the main looper; onDestroy removes them.
     */
    private val searchHandler = Handler(Looper.getMainLooper())

    private val database: DatabaseHelper by lazy { DatabaseHelper.getInstance(this) }

    private val movieDetailsService by lazy { MovieDetailsService(this) }

    /**
     * Views are looked up before the adapters and watcher that use them, and the spinner is shown
     * before the background load starts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vod)
        searchInput = findViewById(R.id.vodSearchInput)
        loadingView = findViewById(R.id.vodLoading)
        backdropImage = findViewById(R.id.vodBackdrop)
        txtTitle = findViewById(R.id.vodDetailsTitle)
        txtPlot = findViewById(R.id.vodDetailsPlot)

        // A category still being counted shows 0 instead of a stale or partial value.
        categoryAdapter = CategoryAdapter({ selectCategory(it) }, { id -> if (id in hiddenCategoryIds) 0 else categoryCounts[id] ?: 0 })
        findViewById<RecyclerView>(R.id.vodCategoryRecycler).apply {
            layoutManager = LinearLayoutManager(this@VodActivity)
            adapter = categoryAdapter
        }
        // Both a click and a key press go to maybeOpenPendingVodDialog, while focus loads the
        // details panel.
        vodAdapter = VodAdapter(
            onVodClick = { maybeOpenPendingVodDialog(this, it) },
            onVodFocusChanged = { openStream(it) },
            getCurrentUsername = { auth?.username.orEmpty() },
            onVodKeyPressed = { maybeOpenPendingVodDialog(this, it) },
            onLoadMoreData = { loadMoreVods() },
            favoriteManager = VodFavoriteManager.getInstance(this),
            progressManager = VodProgressManager.getInstance(this)
        )
        recyclerVod = findViewById(R.id.vodRecycler)
        // A grid of SPAN_COUNT (5) columns.
        recyclerVod.layoutManager = GridLayoutManager(this, getSpanCount()).apply { spanSizeLookup = SingleSpanSizeLookup() }
        recyclerVod.adapter = vodAdapter
        // Each watcher gets its own empty holder for its pending runnable.
        searchInput.addTextChangedListener(SearchTextWatcher(Ref.ObjectRef(), this, searchHandler))

        updateLoading(true)
        // Without a saved account, or with no stored JSON, the category list is empty and only the
        // special lists appear.
        launchGuarded(TAG, Dispatchers.IO) {
            try {
                val savedAuth = database.getLastSelectedAuth()
                auth = savedAuth
                val categories = savedAuth?.let { database.loadSavedCategories(it.username, "vod") }
                    ?.let { Gson().fromJson<List<Category>>(it, CategoryListTypeToken().type) }
                    .orEmpty()
                withContext(Dispatchers.Main) {
                    updateCategories(SPECIAL_CATEGORIES + categories)
                    // refreshCategoryCounts needs auth, which was set above before switching to
                    // the main thread.
                    refreshCategoryCounts()
                }
                // Migration runs after the screen is populated and stays on the IO dispatcher.
                if (savedAuth != null) migrateLegacyLists(savedAuth.username)
            } catch (e: Exception) {
                // A failure only hides the spinner; the screen keeps whatever was set before.
                clearLoadingStateOnError()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Back from the player or the dialog: progress bars, favourites and recents may have changed
        if (::vodAdapter.isInitialized && auth != null) {
            vodAdapter.clearFavoriteCache()
            refreshVodProgress()
            refreshNotify(true)
        }
    }

    override fun onDestroy() {
        // Removes any delayed search runnable, so no search starts after the activity is gone.
        searchHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    // Legacy id lists kept per account before the favourite and progress managers
    private suspend fun migrateLegacyLists(username: String) {
        // Without a credential key there is no legacy key suffix, so migration is skipped.
        val key = CacheManager.getCredentialKey(this) ?: return
        val gson = Gson()
        // Old favourites are a JSON list of id strings under a key ending in the credential key.
        val legacyFavorites = getSharedPreferences("favorites", MODE_PRIVATE).getString("favorite_movies_$key", null)
            ?.let { gson.fromJson<List<String>>(it, StringListToken().type) }.orEmpty()
        // The lambda lets the manager turn the old ids into stored movies of this account.
        VodFavoriteManager.getInstance(this).migrateLegacyFavorites(username, legacyFavorites.toSet()) { ids ->
            database.getVodItemsByStreamIds(username, ids)
        }
        withContext(Dispatchers.Main) { migrateLegacyFavoritesDone(this@VodActivity) }
        val legacyRecents = getSharedPreferences("recent_movies", MODE_PRIVATE).getString("recent_movie_ids_$key", null)
            ?.let { gson.fromJson<List<String>>(it, StringListToken().type) }.orEmpty()
        // legacyRecentIds is assigned on the main thread, where recentIds reads it.
        withContext(Dispatchers.Main) {
            legacyRecentIds = legacyRecents
            migrateLegacyRecentsDone(this@VodActivity)
        }
    }

    /**
     * Applies the stored counts and the total on the main thread. Server categories without a
     * stored count are marked hidden and then counted one at a time.
     */
    private fun refreshCategoryCounts() {
        val username = auth?.username ?: return
        launchGuarded(TAG, Dispatchers.IO) {
            val counts = database.getCategoryCounts(username, "vod")
            val allCount = database.countVodItems(username)
            // isCategoryFiltered keeps only server categories here, since the special lists get
            // their counts elsewhere.
            val uncounted = categoryList.filter { isCategoryFiltered(it) && it.categoryId !in counts }
            withContext(Dispatchers.Main) {
                CategoryCountsUpdate(this@VodActivity, counts, allCount).run()
                uncounted.forEach { hiddenCategoryIds.add(it.categoryId) }
            }
            // Categories without a stored count are counted one by one
            for (category in uncounted) {
                val count = database.countVodItemsByCategory(username, category.categoryId)
                withContext(Dispatchers.Main) {
                    // A count of 0 clears the loading mark; the adapter is redrawn only when
                    // clearCategoryLoadingCoroutine returns true.
                    if (count > 0) applyCategoryCountCoroutine(this@VodActivity, category.categoryId, count)
                    else if (clearCategoryLoadingCoroutine(this@VodActivity, category.categoryId)) categoryAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    // Recomputes the counts of the local lists (favourites, recents, recently added)
    fun refreshNotify(notify: Boolean) {
        // The notify flag lets a caller skip the redraw and refresh the adapter itself later.
        val username = auth?.username ?: return
        categoryCounts["favorites"] = VodFavoriteManager.getInstance(this).countFavorites(username)
        categoryCounts["recent"] = recentIds(username).size
        // Counts movies added within the last seven days, by the cutoff from recentlyAddedSince.
        categoryCounts["recently_added"] = database.countVodAddedSince(username, recentlyAddedSince())
        if (notify) categoryAdapter.notifyDataSetChanged()
    }

    fun setCategoryList(categories: List<Category>) {
        categoryList = categories
    }

    fun getCategories(): List<Category> = categoryList

    // Adult categories leave the list, and their movies are hidden from the mixed lists
    fun filterCategories(categories: List<Category>): List<Category> {
        // Whether a category is adult is decided by NativeFilters from its name alone.
        adultCategoryIds = categories.filter { NativeFilters.isAdultCategory(it.categoryName) }.map { it.categoryId }.toSet()
        return categories.filterNot { it.categoryId in adultCategoryIds }
    }

    // A server category already passed filterCategories; the special lists mix categories
    fun isCategoryFiltered(category: Category): Boolean = category.categoryId !in SPECIAL_IDS

    /**
     * A movie with a null categoryId is never hidden.
     */
    fun isMovieHidden(vod: VodStream): Boolean = vod.categoryId?.let { it in adultCategoryIds } == true

    fun filterVodList(vods: List<VodStream>): List<VodStream> {
        val visible = vods.filterNot { isMovieHidden(it) }
        // Sorting happens only with the alphabetical setting; otherwise the order from the
        // database is kept.
        return if (SettingsPreferences.getMovieOrder(this) == SettingsPreferences.SortOrder.ALPHABETICAL) {
            visible.sortedWith(ThenByLongComparator(AscendingComparator()))
        } else visible
    }

    fun setVodList(vods: List<VodStream>) {
        vodStreams = vods
    }

    fun refreshVodList() {
        vodAdapter.updateVods(vodStreams)
    }

    fun getDatabaseHelper(): DatabaseHelper = database

    // The number of movies in a category ("all" counts every movie)
    fun countCategoryVods(username: String, categoryId: String): Int =
        if (categoryId == "all") database.countVodItems(username)
        else database.getItemCount(username, "vod", categoryId) ?: database.countVodItemsByCategory(username, categoryId)

    fun setLoadedCount(count: Int) {
        loadedCount = count
    }

    fun setCategoryTotal(total: Int) {
        totalItems = total
    }

    fun onTotalItemsChanged(count: Int) {
        // Never lowers the total: with total 250 and a count of 120 it stays 250.
        totalItems = maxOf(totalItems, count)
    }

    fun getSpanCount(): Int = SPAN_COUNT

    fun loadRecentAsync(): List<VodStream> {
        val username = auth?.username ?: return emptyList()
        // Movies added in the last seven days, ordered by ThenByComparator around
        // DescendingComparator.
        return database.loadVodStreams(username, recentlyAddedSince()).sortedWith(ThenByComparator(DescendingComparator()))
    }

    fun loadFavoritesAsync(): List<VodStream> {
        val username = auth?.username ?: return emptyList()
        // Favourites come in the order the database returns them, not the order they were added.
        return database.getVodItemsByStreamIds(username, VodFavoriteManager.getInstance(this).getFavoriteStreamIds(username))
    }

    // Recently watched, newest first
    fun loadWatchedAsync(): List<VodStream> {
        val username = auth?.username ?: return emptyList()
        val ids = recentIds(username)
        // The map is keyed by the id as a string because recent ids are strings. Walking ids keeps
        // the recents order and drops ids no longer in the database.
        val byId = database.getVodItemsByStreamIds(username, ids).associateBy { it.streamId.toString() }
        return ids.mapNotNull { byId[it] }
    }

    private fun recentIds(username: String): List<String> =
        (VodProgressManager.getInstance(this).getRecents(username).map { it.streamId } + legacyRecentIds).distinct()

    /**
     * A cutoff in epoch seconds: 604800 seconds before now. For example, now = 1,000,000 gives
     * 395,200.
     */
    private fun recentlyAddedSince(): Long = System.currentTimeMillis() / 1000 - RECENTLY_ADDED_SECONDS

    fun selectCategory(category: Category) {
        // The earlier load is cancelled first, so its result does not land on top of the newly
        // selected category.
        pendingJob?.cancel()
        selectedCategory = category
        categoryAdapter.selectCategory(category.categoryId)
        // Search only resets the filter and focuses the box. browsedCategory stays unchanged, so
        // emptying the box goes back to the earlier category.
        if (category.categoryId == "search") {
            resetCategoryFilterCoroutine(this)
            searchInput.requestFocus()
            return
        }
        browsedCategory = category
        updateLoading(true)
        // The job is kept so the next selection or keystroke can cancel it.
        pendingJob = launchGuarded(TAG, Dispatchers.IO) { loadCategoryMovies(category) }
    }

    fun refreshViews() {
        vodAdapter.clearFavoriteCache()
        vodAdapter.clearProgressCache()
        // Resetting loadingMore lets paging and searches run again.
        loadingMore = false
    }

    fun updateLoading(loading: Boolean) {
        loadingView.visibility = if (loading) View.VISIBLE else View.GONE
    }

    fun setRefreshing(refreshing: Boolean) {
        loadingMore = refreshing
    }

    // Next page of "all" or of a server category, when the grid nears its end
    private fun loadMoreVods() {
        val category = selectedCategory ?: return
        val username = auth?.username ?: return
        // Stops when a page is already loading, when everything is loaded, or for a special list
        // other than "all". Example: total 250, loaded 100 gives offset 100, then 200; a last page
        // of 50 reaches 250 and paging stops.
        if (loadingMore || loadedCount >= totalItems || !isCategoryFiltered(category) && category.categoryId != "all") return
        setRefreshing(true)
        // The offset is taken on the main thread before the launch, while loadedCount cannot
        // change underneath it.
        val offset = loadedCount
        // If the load fails, loadMoreVodsDoneA runs instead of the update below.
        launchGuarded(TAG, Dispatchers.IO, onError = { loadMoreVodsDoneA(this) }) {
            val page = if (category.categoryId == "all") database.getVodItemsPage(username, PAGE_SIZE, offset)
                else database.getVodStreamsPage(username, category.categoryId, PAGE_SIZE, offset)
            withContext(Dispatchers.Main) {
                when {
                    // The user moved to another category while the page was loading, so the page
                    // is dropped.
                    selectedCategory != category -> loadMoreVodsDoneB(this@VodActivity)
                    page.isEmpty() -> {
                        // An empty page means the database had fewer rows than the total said;
                        // jumping to the total stops further requests.
                        loadedCount = totalItems
                        loadMoreVodsDoneC(this@VodActivity)
                    }
                    else -> {
                        loadedCount += page.size
                        vodStreams = vodStreams + page
                        // The number of new rows is passed in an IntRef holder.
                        loadMoreVodsUiUpdate(this@VodActivity, Ref.IntRef().apply { element = page.size })
                    }
                }
            }
        }
    }

    // Loads the details of the movie in focus
    fun openStream(stream: VodStream) {
        val account = auth ?: return
        launchGuarded(TAG) {
            val info = movieDetailsService.getVodInfo(account.serverUrl, account.username, account.password, stream.streamId.toString())
            // If no details come back, the stream goes to loadVodDetailsPostB instead.
            if (info != null) loadVodDetailsShow(this@VodActivity, stream, info) else loadVodDetailsPostB(this@VodActivity, stream)
        }
    }

    fun applyVodInfo(stream: VodStream, info: VodInfoResponse) {
        // Uses the plot from the details, then their description, then the stream's own plot.
        txtPlot.text = info.info?.plot ?: info.info?.description ?: stream.plot
        val backdrop = info.info?.backdropPath?.firstOrNull()
        // Only the first backdrop path is used; a missing or blank one takes the other branch.
        if (backdrop.isNullOrBlank()) loadVodBackdropRefreshB(this) else loadVodBackdropSet(this, backdrop)
        loadVodDetailsPostA(this, stream)
    }

    fun openStreamUrl(url: String) {
        Glide.with(this).load(url).into(backdropImage)
        loadVodBackdropRefreshA(this)
    }

    fun refreshVodProgress() {
        vodAdapter.clearProgressCache()
        // Rebinds every item with the "progress_update" payload after dropping the cached
        // progress.
        vodAdapter.notifyItemRangeChanged(0, vodAdapter.itemCount, "progress_update")
    }

    fun onBackdropFinished() {
        backdropImage.visibility = View.VISIBLE
    }

    fun onVodStreamSelected(stream: VodStream) {
        txtTitle.text = stream.title
    }

    fun showVodOptions(stream: VodStream) {
        // Without an account the dialog gets an empty username.
        VodDialogHelper.showOptionsDialog(this, stream, auth?.username.orEmpty())
    }

    fun applySearch(query: String) {
        val username = auth?.username ?: return
        pendingJob = launchGuarded(TAG, Dispatchers.IO) {
            // At most PAGE_SIZE (100) matches; the job goes into pendingJob so the next keystroke
            // cancels it.
            val results = database.searchVod(username, query, PAGE_SIZE)
            withContext(Dispatchers.Main) { applySearchFilterCoroutine(this@VodActivity, results) }
            clearLoadingState()
        }
    }

    // An emptied search box goes back to the category browsed before the search
    fun refreshContent(scrollToTop: Boolean, reselect: Boolean) {
        clearSearchFilterCoroutine(this)
        // The watcher passes reselect = true when the box is emptied, so the category browsed
        // before the search loads again.
        if (reselect) browsedCategory?.let { selectCategory(it) }
        if (scrollToTop) recyclerVod.scrollToPosition(0)
    }

    fun prepareSearch() {
        // Index 0 of SPECIAL_CATEGORIES is the search entry. With it selected, loadMoreVods
        // returns early, since search is neither "all" nor a server category.
        selectedCategory = SPECIAL_CATEGORIES[0]
        categoryAdapter.selectCategory("search")
    }

    /** The movie search box: a search runs 600 ms after the last change. */
    class SearchTextWatcher(private val pending: Ref.ObjectRef<Runnable?>, private val activity: VodActivity, private val handler: Handler) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            // Each change cancels the scheduled runnable and the running job. Two or more
            // characters schedule a search, an empty box restores browsing, and one character only
            // redraws the list. Typing "ab" and then "abc" within 600 ms searches only for "abc".
            var text = s?.toString() ?: ""
            pending.element?.let { handler.removeCallbacks(it) }
            VodActivity.getPendingJob(activity)?.cancel()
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
            // The search box's activated state follows its focus.
            VodActivity.setFocusState(activity, VodActivity.getSearchInput(activity).isFocused())
        }

        companion object {
            private fun runSearch(activity: VodActivity, query: String) {
                // A search is dropped while a page of movies is loading.
                if (!VodActivity.isLoadingMore(activity)) {
                    VodActivity.applySearch(activity, query)
                }
            }
        }
    }

    companion object {
        private const val TAG = "VodActivity"
        private const val SPAN_COUNT = 5
        /**
         * Page size for loadMoreVods, for search results and for the first page of a server
         * category.
         */
        private const val PAGE_SIZE = 100
        /**
         * Seven days in seconds: 604800.
         */
        private const val RECENTLY_ADDED_SECONDS = 7L * 24 * 60 * 60
        /**
         * Must match the ids of SPECIAL_CATEGORIES, because isCategoryFiltered treats every other
         * id as a server category.
         */
        private val SPECIAL_IDS = setOf("search", "all", "favorites", "recent", "recently_added")
        /**
         * Order matters: prepareSearch takes index 0 as the search entry, and the list is placed
         * in front of the server categories.
         */
        private val SPECIAL_CATEGORIES = listOf(
            Category(categoryId = "search", categoryName = "Pesquisar"),
            Category(categoryId = "all", categoryName = "Todos"),
            Category(categoryId = "favorites", categoryName = "Favoritos"),
            Category(categoryId = "recent", categoryName = "Recentes"),
            Category(categoryId = "recently_added", categoryName = "Adicionados recentemente"),
        )

        /**
         * Forwards to the package-level function of the same name.
         */
        fun refreshCategoryCoroutine(activity: VodActivity) = com.fenriren.zyon.refreshCategoryCoroutine(activity)

        suspend fun loadCategoryMoviesCoroutine(activity: VodActivity, category: Category, movies: List<VodStream>) =
            com.fenriren.zyon.loadCategoryMoviesCoroutine(category, Ref.ObjectRef<List<VodStream>>().apply { element = movies }, activity)

        fun finishLoadingCoroutine(activity: VodActivity) = com.fenriren.zyon.finishLoadingCoroutine(activity)

        /**
         * These accessors give the watcher and the package-level functions reach into the
         * activity's private state.
         */
        fun getPendingJob(activity: VodActivity): Job? = activity.pendingJob

        fun prepareSearch(activity: VodActivity) = activity.prepareSearch()

        fun refreshContent(activity: VodActivity, scrollToTop: Boolean, reselect: Boolean) = activity.refreshContent(scrollToTop, reselect)

        fun refreshVodList2(activity: VodActivity) = activity.refreshVodList()

        fun setFocusState(activity: VodActivity, focused: Boolean) {
            activity.searchInput.isActivated = focused
        }

        fun getSearchInput(activity: VodActivity): EditText = activity.searchInput

        fun isLoadingMore(activity: VodActivity): Boolean = activity.loadingMore

        fun applySearch(activity: VodActivity, query: String) = activity.applySearch(query)

        fun getCategoryCounts(activity: VodActivity): MutableMap<String, Int> = activity.categoryCounts

        fun refreshNotify(activity: VodActivity, notify: Boolean) = activity.refreshNotify(notify)

        fun getCategoryAdapter(activity: VodActivity): CategoryAdapter = activity.categoryAdapter
    }
}
