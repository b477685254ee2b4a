/*
 * Browses the selected account's series by category, with paging, search and a cache for each
 * account. onCreate reads the account on IO. When the activity is recreated, it restores a cache
 * younger than five minutes. Otherwise it shows the four local rows ahead of the server or novela
 * categories, then preloads counts and moves old favourites over. selectCategory hands loading to
 * loadCategorySeries. loadMoreSeries appends pages while loadedSeriesCount is under totalCount.
 * Typing goes through enterSearchDefault, filterSeriesByQuery and exitSearch, and while results
 * are set, searchResults narrows every list the grid shows.
 */
package com.fenriren.zyon

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenriren.zyon.adapters.CategoryAdapter
import com.fenriren.zyon.adapters.SeriesAdapter
import com.fenriren.zyon.database.DatabaseHelper
import com.fenriren.zyon.models.Category
import com.fenriren.zyon.models.SeriesStream
import com.fenriren.zyon.security.NativeFilters
import com.fenriren.zyon.services.PanelService
import com.fenriren.zyon.utils.CacheManager
import com.fenriren.zyon.utils.EpisodeProgressManager
import com.fenriren.zyon.utils.SeriesFavoriteManager
import com.fenriren.zyon.utils.launchGuarded
import com.google.gson.Gson
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

// Accessors that the coroutine pieces call with the activity as first argument
internal fun setCategories(a: SeriesActivity, categories: List<Category>) { a.categories = categories }
internal fun getCategories(a: SeriesActivity): List<Category> = a.categories
internal fun isNovelaMode(a: SeriesActivity): Boolean = a.novelaMode
/**
 * Gives the same result as isNovelaMode.
 */
internal fun isNovelaMode2(a: SeriesActivity): Boolean = a.novelaMode
internal fun setNovelaCategoryIds(a: SeriesActivity, ids: Set<String>) { a.novelaCategoryIds = ids }
internal fun getCategoryAdapter(a: SeriesActivity): CategoryAdapter = a.categoryAdapter
internal fun setSelectedCategoryId(a: SeriesActivity, id: String?) { a.selectedCategoryId = id }
internal fun getSelectedCategoryId(a: SeriesActivity): String? = a.selectedCategoryId
internal fun setSeriesList(a: SeriesActivity, list: List<SeriesStream>) { a.seriesList = list }
internal fun getSeriesList(a: SeriesActivity): List<SeriesStream> = a.seriesList
/**
 * These go through the activity's explicit setter functions, because the property setters carry
 * other JVM names.
 */
internal fun setLoadedSeriesCount(a: SeriesActivity, count: Int) = a.setLoadedSeriesCount(count)
internal fun setLoadedTotal(a: SeriesActivity, total: Int) = a.setLoadedTotal(total)
internal fun setTotalCount(a: SeriesActivity, count: Int) = a.setTotalCount(count)
internal fun getLoadedSeriesCount(a: SeriesActivity): Int = a.loadedSeriesCount
/**
 * loadedTotal is private, so it is read through its getter.
 */
internal fun getLoadedTotal(a: SeriesActivity): Int = a.getLoadedTotal()
internal fun getTotalCount(a: SeriesActivity): Int = a.totalCount
internal fun getCategoryCounts(a: SeriesActivity): MutableMap<String, Int> = a.categoryCounts
internal fun refreshCategoryCounts(a: SeriesActivity, forceUnfiltered: Boolean) = a.refreshCategoryCounts(forceUnfiltered)
/**
 * Returns the list narrowed by isSearchActive.
 */
internal fun filterSearchResults(a: SeriesActivity, list: List<SeriesStream>): List<SeriesStream> = a.isSearchActive(list)
internal fun getSeriesAdapter(a: SeriesActivity): SeriesAdapter = a.seriesAdapter
internal fun getSeriesRecycler(a: SeriesActivity): RecyclerView = a.seriesRecycler
/**
 * Only the focused series' title is shown in the details area.
 */
internal fun showSeriesDetails(a: SeriesActivity, series: SeriesStream) { a.txtDetailsTitle.text = series.title }
internal fun setLoadingVisible(a: SeriesActivity, visible: Boolean) = a.setLoadingVisible(visible)
internal fun refreshSeriesView(a: SeriesActivity) = a.refreshSeriesView()
internal fun setSearchResults(a: SeriesActivity, results: List<SeriesStream>) { a.searchResults = results }
internal fun selectCategory(a: SeriesActivity, category: Category) = a.selectCategory(category)
internal fun setDataCache(a: SeriesActivity, cache: SeriesActivity.DataCache?) = a.setDataCache(cache)
/**
 * Reads the cached screen of the current account and mode, or null.
 */
internal fun getPendingSeries(a: SeriesActivity): SeriesActivity.DataCache? = a.getPendingSeries()
internal fun setLoadingData(a: SeriesActivity, loading: Boolean) = a.setLoadingData(loading)

/**
 * The series browser: categories with their counts, a paged grid of series and a search box. With
 * extra_filter_novelas only the categories that the panel's novela keywords name are browsed. A
 * series opens SeriesInfoActivity.
 */
class SeriesActivity : AppCompatActivity() {

    /** What the screen showed for an account, so that opening it again shows it at once. */
    data class DataCache(
        val categories: List<Category>,
        val selectedCategoryId: String?,
        val seriesList: List<SeriesStream>,
        val loadedSeriesCount: Int,
        val loadedTotal: Int,
        val totalCount: Int,
        val selectedIndex: Int,
        val timestamp: Long
    )

    // The getter is renamed for the JVM so it does not clash with the getCategoryCounts() function
    // below.
    @get:JvmName("categoryCountsMap")
    val categoryCounts: MutableMap<String, Int> = mutableMapOf()

    // Categories whose count is still being loaded; their row shows no count until it arrives
    val favoriteIds: MutableSet<String> = mutableSetOf()

    // Renamed for the same reason as categoryCounts. The count lambda reports 0 for any id in
    // favoriteIds, whatever categoryCounts holds.
    @get:JvmName("categoryAdapterRef")
    val categoryAdapter = CategoryAdapter({ selectCategory(it) }, { id -> if (id in favoriteIds) 0 else categoryCounts[id] ?: 0 })

    // Set in onCreate; the click and the key press both open the series.
    lateinit var seriesAdapter: SeriesAdapter

    lateinit var seriesRecycler: RecyclerView

    lateinit var edtSearchSeries: EditText

    // The series on the grid, already narrowed by novela mode and the search; loadMoreSeries
    // appends to it.
    var seriesList: List<SeriesStream> = emptyList()

    // Series loaded of the selected category, and that category's total; the rest pages in
    @set:JvmName("assignLoadedSeriesCount")
    var loadedSeriesCount = 0

    @set:JvmName("assignTotalCount")
    var totalCount = 0

    var filterJob: Job? = null

    // Cleared by the completion handler in filterSeriesByQuery, whether the search ended, failed
    // or was cancelled.
    var isQueryRunning = false

    internal var categories: List<Category> = emptyList()
    internal var novelaMode = false
    // Ids of the categories shown in novela mode; getCategoryCount and fetchSeriesPage treat "all"
    // as their union.
    internal var novelaCategoryIds: Set<String> = emptySet()
    internal var selectedCategoryId: String? = null
    // Empty means no search is narrowing the lists.
    internal var searchResults: List<SeriesStream> = emptyList()
    internal lateinit var txtDetailsTitle: TextView

    private var loadedTotal = 0
    // True while a page is loading; loadMoreSeries starts nothing while it is set.
    private var loadingData = false
    // Set by enterSearchDefault and cleared by exitSearch; no paging happens during a search.
    private var searching = false
    // The current category load; a new selection or a search cancels it.
    private var categoryJob: Job? = null
    // Written on an IO thread in onCreate and read on the main thread, hence @Volatile.
    @Volatile
    private var username: String? = null
    private lateinit var loadingView: ProgressBar
    // Given to SearchTextWatcher; onDestroy removes its pending callbacks so none run afterwards.
    private val searchHandler = Handler(Looper.getMainLooper())
    private val database: DatabaseHelper by lazy { DatabaseHelper.getInstance(this) }
    private val favoriteManager by lazy { SeriesFavoriteManager.getInstance(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_series)
        // Unlike LiveActivity, the extra is named by its literal string here.
        novelaMode = intent.getBooleanExtra("extra_filter_novelas", false)
        edtSearchSeries = findViewById(R.id.edtSearchSeries)
        loadingView = findViewById(R.id.seriesLoading)
        txtDetailsTitle = findViewById(R.id.seriesDetailsTitle)
        findViewById<RecyclerView>(R.id.seriesCategoryRecycler).apply {
            layoutManager = LinearLayoutManager(this@SeriesActivity)
            adapter = categoryAdapter
        }
        seriesAdapter = SeriesAdapter(
            onSeriesClick = { openSeries(it) },
            onSeriesFocusChanged = { showSeriesDetails(this, it) },
            getCurrentUsername = { username },
            onSeriesKeyPressed = { openSeries(it) },
            onLoadMoreData = { loadMoreSeries() },
            favoriteManager = favoriteManager
        )
        seriesRecycler = findViewById(R.id.seriesRecycler)
        seriesRecycler.layoutManager = GridLayoutManager(this, SPAN_COUNT).apply { spanSizeLookup = SeriesSpanSizeLookup() }
        seriesRecycler.adapter = seriesAdapter
        // Each watcher gets a fresh, empty Ref.ObjectRef.
        edtSearchSeries.addTextChangedListener(SearchTextWatcher(Ref.ObjectRef(), this, searchHandler))

        setLoadingVisible(true)
        launchGuarded(TAG, Dispatchers.IO) {
            try {
                val auth = database.getLastSelectedAuth()
                username = auth?.username
                // Recreated (e.g. turned): the screen comes back from its cache
                val cache = auth?.takeIf { savedInstanceState != null }?.let { caches[cacheKey(it.username)] }
                // A cache is used only on recreation and only while younger than CACHE_TTL_MS:
                // saved four minutes ago, it is shown; saved six minutes ago, the data is read
                // again.
                if (cache != null && System.currentTimeMillis() - cache.timestamp < CACHE_TTL_MS) {
                    withContext(Dispatchers.Main) { loadSeriesDataCoroutine(this@SeriesActivity, cache) }
                    return@launchGuarded
                }
                // Saved category JSON; with no account or nothing saved, the list is empty.
                val serverCategories = auth?.let { database.loadSavedCategories(it.username, "series") }
                    ?.let { Gson().fromJson<List<Category>>(it, CategoryListTypeToken().type) }
                    .orEmpty()
                val shown = if (novelaMode) novelaCategories(serverCategories) else serverCategories
                withContext(Dispatchers.Main) {
                    // Set on the main thread before the list is shown and before the counts below
                    // are preloaded, since both depend on it.
                    if (novelaMode) novelaCategoryIds = shown.map { it.categoryId }.toSet()
                    // The four local rows come first, then the server or novela categories.
                    categoryJob = showCategoriesCoroutine(this@SeriesActivity, SPECIAL_CATEGORIES + shown)
                }
                if (auth != null) {
                    // Counts are loaded before the favourites migration, both still on this IO
                    // coroutine.
                    preloadCategoryCounts(auth.username)
                    migrateLegacyFavorites(auth.username)
                }
            } catch (e: Exception) {
                // Any exception clears the loading state on the main thread.
                withContext(Dispatchers.Main) { clearLoadingOnErrorCoroutine(this@SeriesActivity) }
            }
        }
    }

    // False until the first onResume, so the one right after onCreate reloads nothing.
    private var resumed = false

    override fun onResume() {
        super.onResume()
        // Back from the details screen: favourites and recents may have changed
        if (resumed && username != null) {
            // Cached row data may be out of date after returning from the details screen.
            seriesAdapter.invalidateCache()
            refreshCategoryCounts(false)
            // A local list is loaded again in full; for any other category the grid is only
            // redrawn.
            categories.firstOrNull { it.categoryId == selectedCategoryId && it.categoryId in LOCAL_IDS }?.let { selectCategory(it) }
                ?: refreshSeriesView()
        }
        resumed = true
    }

    override fun onDestroy() {
        searchHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    // The server's categories whose name holds one of the panel's novela keywords
    private fun novelaCategories(categories: List<Category>): List<Category> {
        // A category is kept when any normalized keyword is a substring of its lowercased name,
        // e.g. the name Novelas Turcas checked as novelas turcas.
        val keywords = NativeFilters.normalizeTokens(PanelService.getNovelasKeywords(this))
        return categories.filter { category ->
            val name = category.categoryName.lowercase()
            keywords.any { it in name }
        }
    }

    private suspend fun preloadCategoryCounts(username: String) {
        val counts = database.getCategoryCounts(username, "series")
        // In novela mode this sums the novela categories, one query each.
        val allCount = getCategoryCount(username, "all")
        // categories is read on this IO thread; local rows and ids that already have a stored
        // count are skipped.
        val uncounted = categories.filter { it.categoryId !in SPECIAL_IDS && it.categoryId !in counts }.map { it.categoryId }
        withContext(Dispatchers.Main) {
            applyPreloadedCategoryCounts(this@SeriesActivity, counts, allCount)
            // Added to favoriteIds so their rows report 0 until their own count arrives.
            favoriteIds.addAll(uncounted)
        }
        // Categories without a stored count are counted one by one
        for (id in uncounted) {
            val count = database.countSeriesInCategory(username, id)
            withContext(Dispatchers.Main) {
                // A positive count goes to CategoryCountLoadCoroutine; a zero count goes to
                // CategoryCountRemoveCoroutine, and the list is redrawn when that returns true.
                if (count > 0) CategoryCountLoadCoroutine(this@SeriesActivity, id, count).run()
                else if (CategoryCountRemoveCoroutine(this@SeriesActivity, id).run()) categoryAdapter.notifyDataSetChanged()
            }
        }
    }

    // Series favourites kept per account before SeriesFavoriteManager
    private suspend fun migrateLegacyFavorites(username: String) {
        // Without a credential key there is no old favourites list to read.
        val key = CacheManager.getCredentialKey(this) ?: return
        val legacy = getSharedPreferences("favorites", MODE_PRIVATE).getString("favorite_series_$key", null)
            ?.let { Gson().fromJson<List<String>>(it, SeriesListTypeToken().type) }.orEmpty()
        // Nothing to move over, so the screen is not refreshed.
        if (legacy.isEmpty()) return
        // The manager gets the old ids and a way to read their series from the database.
        favoriteManager.migrateLegacyIds(username, legacy.toSet()) { ids -> database.getSeriesByIds(username, ids) }
        withContext(Dispatchers.Main) { refreshAfterLegacyMigration(this@SeriesActivity) }
    }

    // Counts of the local lists (favourites, recents, recently added); in novela mode they count
    // novelas only, unless forceUnfiltered
    fun refreshCategoryCounts(forceUnfiltered: Boolean) {
        // Before an account is known there is nothing to count.
        if (username == null) return
        launchGuarded(TAG, Dispatchers.IO) {
            // With forceUnfiltered the novela filter is skipped, so the counts cover every series.
            val filter = { list: List<SeriesStream> -> if (forceUnfiltered) list else filterNovelaList(list) }
            val favorites = filter(fetchFavoriteSeries())
            val recent = filter(fetchRecentSeries())
            val recentlyAdded = filter(fetchRecentlyAddedSeries()).size
            withContext(Dispatchers.Main) {
                categoryCounts["recently_added"] = recentlyAdded
                // Favourites and recents are passed as lists, while recently added is stored as a
                // number above.
                updateCategoryCounts(favorites, recent, true)
            }
        }
    }

    fun getCategoryCounts(): MutableMap<String, Int> = categoryCounts

    fun getCategoryAdapter(): CategoryAdapter = categoryAdapter

    fun getDatabaseHelper(): DatabaseHelper = database

    fun getCurrentUsername(): String? = username

    // The same PAGE_SIZE serves category pages and search results.
    fun getPageSize(): Int = PAGE_SIZE

    // The property setters carry assign names, so these named setters are what the top-level
    // accessors call.
    fun setTotalCount(count: Int) {
        totalCount = count
    }

    fun setLoadedSeriesCount(count: Int) {
        loadedSeriesCount = count
    }

    fun setLoadedTotal(total: Int) {
        loadedTotal = total
    }

    fun getLoadedTotal(): Int = loadedTotal

    // The number of series in a category; in novela mode "all" counts the novela categories
    fun getCategoryCount(username: String, categoryId: String): Int = when {
        // Sums each novela category's count, taken from the stored count or a counting query;
        // categories of 40, 25 and 10 give 75.
        categoryId == "all" && novelaMode -> novelaCategoryIds.sumOf { getCategoryCount(username, it) }
        // Outside novela mode, "all" is one counting query.
        categoryId == "all" -> database.countSeriesItems(username)
        else -> database.getItemCount(username, "series", categoryId) ?: database.countSeriesInCategory(username, categoryId)
    }

    // A page of "all" and how many rows have been read so far
    fun fetchSeriesPage(username: String, offset: Int, limit: Int): Pair<List<SeriesStream>, Int> {
        // In novela mode, each category is read from its start up to offset+limit rows; the rows
        // are merged, deduplicated by seriesId, sorted by title and paged in memory. With offset
        // 100 and limit 100, up to 200 rows are read per category and items 100 to 199 are kept.
        val page = if (novelaMode) {
            novelaCategoryIds.flatMap { database.getSeriesByCategory(username, it, offset + limit, 0) }
                .distinctBy { it.seriesId }.sortedWith(SeriesTitleComparator()).drop(offset).take(limit)
        } else database.getSeriesByCategory(username, "all", limit, offset)
        // The second value is offset plus the rows returned, e.g. 100 + 37 = 137.
        return page to offset + page.size
    }

    // Recently watched series, newest first
    fun fetchRecentSeries(): List<SeriesStream> {
        val user = username ?: return emptyList()
        // Each series appears once, in the order of its first recent episode.
        val ids = EpisodeProgressManager.from(this).getRecentEpisodes(user).map { it.seriesId.toString() }.distinct()
        return database.getSeriesByIds(user, ids)
    }

    fun fetchFavoriteSeries(): List<SeriesStream> {
        val user = username ?: return emptyList()
        return database.getSeriesByIds(user, favoriteManager.getFavoritesForUser(user).map { it.seriesId })
    }

    fun fetchRecentlyAddedSeries(): List<SeriesStream> {
        val user = username ?: return emptyList()
        // Series added within the last seven days: the cutoff is the current time in seconds minus
        // 604,800.
        return database.loadSeriesStreams(user, System.currentTimeMillis() / 1000 - RECENTLY_ADDED_SECONDS)
    }

    // In novela mode only the series of the novela categories stay
    fun filterNovelaList(list: List<SeriesStream>): List<SeriesStream> =
        if (novelaMode) list.filter { it.categoryId in novelaCategoryIds } else list

    // While a search shows, a list keeps only the series that the search found
    fun isSearchActive(list: List<SeriesStream>): List<SeriesStream> {
        // Without a search the list comes back unchanged.
        if (searchResults.isEmpty()) return list
        val found = searchResults.map { it.seriesId }.toSet()
        return list.filter { it.seriesId in found }
    }

    fun selectCategory(category: Category) {
        // The previous load is cancelled so its result cannot land after this one.
        categoryJob?.cancel()
        selectedCategoryId = category.categoryId
        categoryAdapter.selectCategory(category.categoryId)
        setLoadingVisible(true)
        // On failure, loadCategorySeries's work is dropped and the loading state cleared on the UI
        // thread.
        categoryJob = launchGuarded(TAG, Dispatchers.IO, onError = { runOnUiThread { clearLoadingCoroutine(this) } }) {
            loadCategorySeries(this@SeriesActivity, category.categoryId, category)
        }
    }

    fun applyCategoryResult(selection: String, results: List<SeriesStream>, category: Category, cacheUsername: Ref.ObjectRef<String>) {
        // A result for a category the user has already left is ignored.
        if (selection != selectedCategoryId) return
        // The novela filter runs first, then the search narrowing.
        seriesList = isSearchActive(filterNovelaList(results))
        seriesAdapter.setSeries(seriesList)
        seriesRecycler.scrollToPosition(0)
        // Without a username in the ref, the screen is shown but not cached.
        val user = cacheUsername.element ?: return
        // The cache is stamped now and stores -1 as the selected index.
        caches[cacheKey(user)] = DataCache(categories, category.categoryId, seriesList, loadedSeriesCount, loadedTotal, totalCount, -1, System.currentTimeMillis())
    }

    fun getPendingSeries(): DataCache? = username?.let { caches[cacheKey(it)] }

    fun setDataCache(cache: DataCache?) {
        val user = username ?: return
        // Null removes the cache for the current account and mode.
        if (cache == null) caches.remove(cacheKey(user)) else caches[cacheKey(user)] = cache
    }

    // Next page of "all" or of a server category, when the grid nears its end
    private fun loadMoreSeries() {
        val id = selectedCategoryId ?: return
        val user = username ?: return
        // Local lists load whole and never page; paging also stops once loadedSeriesCount reaches
        // totalCount, e.g. 300 of 300.
        if (loadingData || searching || id in LOCAL_IDS || loadedSeriesCount >= totalCount) return
        setLoadingData(true)
        val offset = loadedSeriesCount
        // A failure ends the load through finishLoadMoreB.
        launchGuarded(TAG, Dispatchers.IO, onError = { finishLoadMoreB(this) }) {
            // "all" goes through fetchSeriesPage, so novela mode merges its categories.
            val page = if (id == "all") fetchSeriesPage(user, offset, PAGE_SIZE).first
                else database.getSeriesByCategory(user, id, PAGE_SIZE, offset)
            withContext(Dispatchers.Main) {
                when {
                    // The user changed category while this page loaded; the page is dropped.
                    selectedCategoryId != id -> finishLoadMoreB(this@SeriesActivity)
                    page.isEmpty() -> {
                        // An empty page sets the count to the total, so no further pages are
                        // requested.
                        loadedSeriesCount = totalCount
                        finishLoadMoreC(this@SeriesActivity)
                    }
                    else -> {
                        // Both counters grow by the raw page size even when novela filtering drops
                        // rows, so the next offset follows database rows.
                        loadedSeriesCount += page.size
                        loadedTotal += page.size
                        seriesList = seriesList + filterNovelaList(page)
                        updateSeriesUiCoroutine(this@SeriesActivity)
                    }
                }
            }
        }
    }

    private fun openSeries(series: SeriesStream) {
        // The whole series is passed to SeriesInfoActivity as JSON.
        startActivity(Intent(this, SeriesInfoActivity::class.java).putExtra(SeriesInfoActivity.EXTRA_SERIES_JSON, Gson().toJson(series)))
    }

    fun setLoadingVisible(visible: Boolean) {
        loadingView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setLoadingData(loading: Boolean) {
        loadingData = loading
    }

    fun refreshSeriesView() {
        // Dropping the adapter's cache first makes the full redraw rebuild every row.
        seriesAdapter.invalidateCache()
        seriesAdapter.notifyDataSetChanged()
    }

    // Typing started a search: the grid empties until the results come
    fun enterSearchDefault() {
        // Runs once per search; later keystrokes return here at once.
        if (searching) return
        searching = true
        // A category load still running is cancelled so it cannot replace the search results.
        categoryJob?.cancel()
        categoryAdapter.selectCategory("")
        FilterResetCoroutine(this).run()
    }

    fun filterSeriesByQuery(query: String) {
        val user = username ?: return
        isQueryRunning = true
        setLoadingVisible(true)
        filterJob = launchGuarded(TAG, Dispatchers.IO) {
            // At most PAGE_SIZE results, 100.
            val results = database.searchSeries(user, query, PAGE_SIZE)
            withContext(Dispatchers.Main) {
                searchResults = results
                FilterApplyCoroutine(this@SeriesActivity, results).run()
            }
        }.also { job ->
            // Done, failed or cancelled by the next keystroke: the next search may run
            job.invokeOnCompletion { runOnUiThread { isQueryRunning = false; setLoadingVisible(false) } }
        }
    }

    // Leaves the search and goes back to the category browsed before it
    fun exitSearch(restoreScroll: Boolean, clearInput: Boolean) {
        searching = false
        // Cleared before the reload below, so the category list is no longer narrowed by the
        // search.
        searchResults = emptyList()
        FilterClearCoroutine(this).run()
        // The text is set only when the box is not empty, since setText would notify the text
        // watcher again.
        if (clearInput && edtSearchSeries.text.isNotEmpty()) edtSearchSeries.setText("")
        // selectedCategoryId still holds the category from before the search, so that category
        // loads again.
        categories.firstOrNull { it.categoryId == selectedCategoryId }?.let { selectCategory(it) }
        // A negative selected position scrolls to the top.
        if (restoreScroll) seriesRecycler.scrollToPosition(seriesAdapter.getSelectedPosition().coerceAtLeast(0))
    }

    fun applySearchResults() {
        seriesAdapter.setSeries(seriesList)
    }

    fun updateSearchBackground(focused: Boolean) {
        // The box shows as activated while it has focus.
        edtSearchSeries.isActivated = focused
    }

    // Being in the companion object, caches outlives each activity instance for as long as the
    // process runs.
    companion object {
        private const val TAG = "SeriesActivity"
        private const val SPAN_COUNT = 5
        private const val PAGE_SIZE = 100
        /**
         * Five minutes, 300,000 ms.
         */
        private const val CACHE_TTL_MS = 5 * 60 * 1000L
        private const val RECENTLY_ADDED_SECONDS = 7L * 24 * 60 * 60
        /**
         * These lists load whole from local data; "all" is added to make the ids that are never
         * counted from the server's categories.
         */
        private val LOCAL_IDS = setOf("favorites", "recent", "recently_added")
        private val SPECIAL_IDS = LOCAL_IDS + "all"
        private val SPECIAL_CATEGORIES = listOf(
            Category(categoryId = "all", categoryName = "Todos"),
            Category(categoryId = "favorites", categoryName = "Favoritos"),
            Category(categoryId = "recent", categoryName = "Recentes"),
            Category(categoryId = "recently_added", categoryName = "Adicionados recentemente"),
        )

        // The last screen of each account and mode
        private val caches = mutableMapOf<String, DataCache>()
    }

    // For example, user u1 in novela mode gives u1|true, so the novela and normal screens of one
    // account are cached apart.
    private fun cacheKey(user: String) = "$user|$novelaMode"
}
