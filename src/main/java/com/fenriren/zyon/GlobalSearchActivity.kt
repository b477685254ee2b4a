/*
 * Provides a search screen that looks up the signed-in account's live channels, movies and series
 * in the local database as the user types, and shows each kind in its own horizontal list. On
 * create, the views and three adapters are wired, input is disabled, and the last selected account
 * is loaded; only after that is the username set and the field enabled. Each text change cancels
 * the previous search. Queries of two or more characters run three database lookups in parallel,
 * drop entries matching a blocked word list, map them to SearchResultItem and hand them to the
 * adapters. Tapping a result dispatches on its type to open a live channel, a movie options dialog
 * or a series detail screen.
 */
package com.fenriren.zyon

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenriren.zyon.adapters.SearchResultAdapter
import com.fenriren.zyon.database.DatabaseHelper
import com.fenriren.zyon.models.LiveStream
import com.fenriren.zyon.models.SearchResultItem
import com.fenriren.zyon.models.SearchResultType
import com.fenriren.zyon.models.SeriesStream
import com.fenriren.zyon.models.VodStream
import com.fenriren.zyon.navigation.OrbitTokenGate
import com.fenriren.zyon.navigation.SignalTelemetryGuard
import com.fenriren.zyon.utils.BackgroundManager
import com.fenriren.zyon.utils.CoroutineGuards
import com.fenriren.zyon.utils.CoverImageLoader
import com.fenriren.zyon.utils.VodDialogHelper
import com.fenriren.zyon.utils.WindowHelper
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import com.google.gson.Gson

class GlobalSearchActivity : AppCompatActivity() {

    private lateinit var edtSearch: EditText

    private lateinit var recyclerLive: RecyclerView

    private lateinit var recyclerVod: RecyclerView

    private lateinit var recyclerSeries: RecyclerView

    private lateinit var progressBar: ProgressBar

    private lateinit var txtSubtitle: TextView

    private lateinit var backButton: ImageButton

    private lateinit var liveAdapter: SearchResultAdapter

    private lateinit var vodAdapter: SearchResultAdapter

    private lateinit var seriesAdapter: SearchResultAdapter

    /**
     * Stays null until initializeUserContext finds an account; performSearch and openVod return
     * without doing anything while it is null.
     */
    private var username: String? = null

    /**
     * Job of the latest search; performSearch cancels it before each new query and onDestroy
     * cancels it, so an older lookup cannot fill the lists after a newer one starts.
     */
    private var searchJob: Job? = null

    /**
     * Created on first use, which happens inside the IO block of initializeUserContext because
     * onCreate calls that before any search can run.
     */
    private val database: DatabaseHelper by lazy {
        DatabaseHelper.getInstance(this)
    }

    // Results whose title or genre contains one of these words are hidden
    private val bloqueadas = listOf(
        "xxx", "+18", "18+", "porn",
        "porno", "pornografia", "adult",
        "adulto","adultos","sexo"
    )

    /**
     * Shows the progress bar while the account is read on the IO dispatcher, then resumes in the
     * coroutine's own context to update the views. If no account exists, it shows a toast and
     * closes the screen, so the search field is never enabled.
     */
    private fun initializeUserContext() {

        CoroutineGuards.launchGuarded(this, "GlobalSearchActivity") {

            progressBar.visibility = View.VISIBLE

            val auth = withContext(
                Dispatchers.IO
            ) {
                database.getLastSelectedAuth()
            }

            progressBar.visibility = View.GONE

            if (auth == null) {
                Toast.makeText(
                    this@GlobalSearchActivity,
                    getString(
                        R.string.search_account_missing
                    ),
                    Toast.LENGTH_SHORT
                ).show()
                finish()
                return@launchGuarded
            }

            username = auth.username
            edtSearch.isEnabled = true
            edtSearch.requestFocus()
        }
    }

    /**
     * One Gson instance reused by openSeries to turn the selected SeriesStream into JSON.
     */
    private val seriesSerializer = Gson()

    /**
     * Hides the system bars and keeps the screen on while this window is shown; onCreate calls it
     * before setContentView.
     */
    private fun setupWindow() {

        val window = window
        WindowHelper.hideSystemBars(window)
        window.addFlags(
            android.view.WindowManager
                .LayoutParams
                .FLAG_KEEP_SCREEN_ON
        )
    }

    /**
     * Must run before setupRecyclerViews, setupSearchInput and any search, since those read these
     * lateinit views; the back button is bound separately in onCreate.
     */
    private fun bindViews() {

        edtSearch = findViewById(
            R.id.searchEditText
        )
        recyclerLive = findViewById(
            R.id.liveRecycler
        )
        recyclerVod = findViewById(
            R.id.vodRecycler
        )
        recyclerSeries = findViewById(
            R.id.seriesRecycler
        )
        progressBar = findViewById(
            R.id.searchProgress
        )
        txtSubtitle = findViewById(
            R.id.subtitleText
        )
    }

    /**
     * All three adapters share handleResultClick, which chooses what to open from the item's type
     * rather than from the list it came from. Each list scrolls horizontally in normal order.
     */
    private fun setupRecyclerViews() {
        liveAdapter = SearchResultAdapter{ item ->
            handleResultClick(item)
        }
        vodAdapter = SearchResultAdapter{ item ->
            handleResultClick(item)
        }
        seriesAdapter = SearchResultAdapter{ item ->
            handleResultClick(item)
        }

        recyclerLive.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL,
            false
        )

        recyclerLive.adapter = liveAdapter

        recyclerVod.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL,
            false
        )

        recyclerVod.adapter = vodAdapter

        recyclerSeries.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL,
            false
        )

        recyclerSeries.adapter = seriesAdapter
    }

    /**
     * Only afterTextChanged acts: every edit, including deletions, passes the whole current text
     * to performSearch, with null treated as empty.
     */
    private fun setupSearchInput() {
        edtSearch.addTextChangedListener(
            object : TextWatcher {

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) = Unit

                override fun afterTextChanged(
                    s: Editable?
                ) {
                    performSearch(
                        s?.toString().orEmpty()
                    )
                }
            }
        )
    }

    /**
     * Lowercases and trims both strings, turning null into empty, then checks whether either
     * contains any blocked word as a substring. Example: the name "Adult Swim Classics" becomes
     * "adult swim classics", which contains "adult", so the item is hidden.
     */
    private fun containsBlockedWord(
        name: String?,
        genre: String?
    ): Boolean {
        val normalizedName =
            name?.lowercase()?.trim().orEmpty()

        val normalizedGenre =
            genre?.lowercase()?.trim().orEmpty()

        return bloqueadas.any {
            normalizedName.contains(it) ||
                    normalizedGenre.contains(it)
        }
    }

    /**
     * Trims the text and cancels the running search first, so only the newest query can update the
     * lists. Fewer than two characters, such as "a" or "  b ", clears the lists and restores the
     * prompt, while "ab" starts a search. While no account is loaded it returns before cancelling
     * anything.
     */
    private fun performSearch(
        rawQuery: String
    ) {

        val activeUsername = username ?: return
        val query = rawQuery.trim()
        searchJob?.cancel()

        if (query.length < 2) {
            clearResults()
            progressBar.visibility = View.GONE
            return
        }

        // Reached only by queries that pass the length check, and before the lookup coroutine is
        // launched.
        OrbitTokenGate.enforce(
            this,
            OrbitTokenGate.Operation
                .CATALOG_ACCESS
        )

        searchJob = CoroutineGuards.launchGuarded(this,
            "GlobalSearchActivity"
        ) {

            try {

                progressBar.visibility = View.VISIBLE

                // The three lookups start together on the IO dispatcher and are awaited in turn,
                // so the total wait is roughly that of the slowest one. Each receives the same
                // account, query and 60.
                val liveDeferred = async(
                    Dispatchers.IO
                ) {
                    database.searchLiveStreams(
                        activeUsername,
                        query,
                        60
                    )
                }

                val vodDeferred = async(
                    Dispatchers.IO
                ) {
                    database.searchVod(
                        activeUsername,
                        query,
                        60
                    )
                }

                val seriesDeferred = async(
                    Dispatchers.IO
                ) {
                    database.searchSeries(
                        activeUsername,
                        query,
                        60
                    )
                }

                // Live channels are given no genre here, so only the name is checked. The title
                // falls back to "Unknown", and the image falls back to the thumbnail when there is
                // no icon.
                val liveResults = liveDeferred
                    .await()
                    .filter {
                        !containsBlockedWord(
                            it.name.orEmpty(),
                            null
                        )
                    }
                    .map { stream ->
                        SearchResultItem(
                            id = stream.streamId,
                            title =
                                stream.name
                                    ?: "Unknown",
                            subtitle =
                            getString(R.string.search_label_live),
                            imageUrl =
                                stream.streamIcon
                                    ?: stream.thumbnail,
                            type =
                                SearchResultType.LIVE,
                            liveStream =
                                stream
                        )
                    }

                // The movie filter checks title and genre. The shown title is the title unless it
                // is null or blank, then the name, then "Unknown": a title of "  " with the name
                // "Heat" shows "Heat". The subtitle is the year, or the movie label if there is
                // none.
                val vodResults = vodDeferred
                    .await()
                    .filter {
                        !containsBlockedWord(
                            it.title.orEmpty(),
                            it.genre
                        )
                    }
                    .map { stream ->
                        SearchResultItem(
                            id = stream.streamId,
                            title =
                                stream.title
                                    ?.takeIf {
                                        it.isNotBlank()
                                    }
                                    ?: stream.name
                                    ?: "Unknown",
                            subtitle =
                                stream.year
                                    ?: getString(R.string.search_label_movie),
                            imageUrl =
                                stream.streamIcon,
                            type =
                                SearchResultType.VOD,
                            vodStream =
                                stream
                        )
                    }

                // Uses the same title and subtitle rules as movies. The image is the cover, else
                // the first backdrop path, else null when both are missing or the list is empty.
                val seriesResults = seriesDeferred
                    .await()
                    .filter {
                        !containsBlockedWord(
                            it.title.orEmpty(),
                            it.genre
                        )
                    }
                    .map { stream ->
                        SearchResultItem(
                            id =
                                stream.seriesId,
                            title =
                                stream.title
                                    ?.takeIf {
                                        it.isNotBlank()
                                    }
                                    ?: stream.name
                                    ?: "Unknown",
                            subtitle =
                                stream.year
                                    ?: getString(R.string.search_label_series),
                            imageUrl =
                                stream.cover
                                    ?: stream.backdropPath
                                        ?.firstOrNull(),
                            type =
                                SearchResultType.SERIES,
                            seriesStream =
                                stream
                        )
                    }

                // The adapters are updated only after all three lists are built, so the three rows
                // change together.
                liveAdapter.submitItems(
                    liveResults
                )
                vodAdapter.submitItems(
                    vodResults
                )
                seriesAdapter.submitItems(
                    seriesResults
                )
                // Shows the sum of the three filtered lists: for example, 3 live, 5 movies and 0
                // series give 8. Hidden entries are not counted.
                txtSubtitle.text =
                    getString(
                        R.string.search_results_count,
                        liveResults.size +
                                vodResults.size +
                                seriesResults.size
                    )

            } catch (
                cancellation: CancellationException
            ) {
                // A cancellation from a newer keystroke or from onDestroy is rethrown, so it ends
                // the coroutine without showing the error toast.
                throw cancellation
            } catch (e: Exception) {

                // Any other failure in the lookups or the mapping shows one generic toast; the
                // lists keep what they showed before, because submitItems is not reached.
                Toast.makeText(
                    this@GlobalSearchActivity,
                    getString(
                        R.string.search_error
                    ),
                    Toast.LENGTH_SHORT
                ).show()

            } finally {

                // Runs on success, failure and cancellation alike.
                progressBar.visibility =
                    View.GONE
            }
        }
    }

    /**
     * Empties all three lists and restores the prompt text, which is what the user sees for a
     * query shorter than two characters.
     */
    private fun clearResults() {
        liveAdapter.submitItems(
            emptyList()
        )
        vodAdapter.submitItems(
            emptyList()
        )
        seriesAdapter.submitItems(
            emptyList()
        )
        txtSubtitle.text =
            getString(
                R.string.search_prompt
            )
    }

    /**
     * The type decides which stream field is passed on; if that field is null, the opener returns
     * without doing anything.
     */
    private fun handleResultClick(
        item: SearchResultItem
    ) {
        when (item.type) {

            SearchResultType.LIVE ->
                openLiveStream(
                    item.liveStream
                )

            SearchResultType.VOD ->
                openVod(
                    item.vodStream
                )

            SearchResultType.SERIES ->
                openSeries(
                    item.seriesStream
                )
        }
    }

    /**
     * Opens LiveActivity with the channel's stream id under extra_open_channel_id and
     * extra_start_fullscreen set to true.
     */
    private fun openLiveStream(
        stream: LiveStream?
    ) {

        if (stream == null) {
            return
        }

        startActivity(
            Intent(
                this,
                LiveActivity::class.java
            ).apply {
                putExtra(
                    "extra_open_channel_id",
                    stream.streamId
                )

                putExtra("extra_start_fullscreen",true)
            }
        )
    }

    /**
     * Needs both a loaded username and a stream, otherwise the tap is ignored. The dialog receives
     * the username together with the stream.
     */
    private fun openVod(
        stream: VodStream?
    ) {

        val activeUsername = username ?: return

        if (stream == null) {
            return
        }

        VodDialogHelper
            .showOptionsDialog(
                this,
                stream,
                activeUsername
            )
    }

    /**
     * Passes the whole series to SeriesInfoActivity as one Gson JSON string under
     * extra_series_json, instead of separate extras.
     */
    private fun openSeries(
        stream: SeriesStream?
    ) {

        if (stream == null) {
            return
        }

        startActivity(
            Intent(
                this,
                SeriesInfoActivity::class.java
            ).apply {
                putExtra(
                    "extra_series_json",
                    seriesSerializer
                        .toJson(stream)
                )
            }
        )
    }

    /**
     * The steps run in a set order: the window is set up before the layout, views are bound before
     * the adapters and listeners use them, and the field is disabled before initializeUserContext
     * starts, so the user cannot type until an account is loaded.
     */
    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(
            savedInstanceState
        )

        SignalTelemetryGuard.verify(this)
        setupWindow()
        setContentView(
            R.layout.activity_global_search
        )
        BackgroundManager.setActivityBackground(this)
        CoverImageLoader.loadImage(
            findViewById<ImageView>(R.id.backgroundImage), this)

        bindViews()
        setupRecyclerViews()
        setupSearchInput()

        backButton =
            findViewById<ImageButton>(
                R.id.backButton
            )

        backButton.setOnClickListener {
            finish()
        }

        txtSubtitle.text =
            getString(
                R.string.search_prompt
            )
        // Input stays disabled until the active account has been loaded
        edtSearch.isEnabled =
            false

        initializeUserContext()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a search that is still running, so it cannot touch the views of a destroyed
        // activity.
        searchJob?.cancel()
    }
}
