/*
 * Shows a series' detail screen. It reads the series from intent JSON and loads the backdrop, then
 * a background coroutine takes the last selected login, shows cached episodes at once, fetches
 * series info from the server, saves the mapped episodes and shows them grouped by season.
 * Selecting a season fills the episode list through selectSeason, and focusing an episode starts a
 * details prefetch tracked in jobsByKey, so one episode is never fetched twice at the same time.
 * Username and credentials are only set after fetchAuthAndData's first main-thread step, and until
 * then favorites and playback refuse with a toast and the continue-watching button stays hidden.
 * Playing an episode looks up saved progress under a CacheKeys content key, offers a resume dialog
 * past 5 seconds, and starts the player with the episode's season as its playlist.
 */
package com.fenriren.zyon

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenriren.zyon.adapters.EpisodeAdapter
import com.fenriren.zyon.adapters.SeasonAdapter
import com.fenriren.zyon.database.DatabaseHelper
import com.fenriren.zyon.models.SeriesEpisode
import com.fenriren.zyon.models.SeriesSeason
import com.fenriren.zyon.models.SeriesStream
import com.fenriren.zyon.navigation.SignalTelemetryGuard
import com.fenriren.zyon.services.MovieDetailsService
import com.fenriren.zyon.services.SeriesDetailsService
import com.fenriren.zyon.utils.BackgroundManager
import com.fenriren.zyon.utils.CoverImageLoader
import com.fenriren.zyon.utils.CacheKeys
import com.fenriren.zyon.utils.EpisodeProgressManager
import com.fenriren.zyon.utils.SeriesFavoriteManager
import com.fenriren.zyon.utils.launchGuarded
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson

/**
 * Everything here runs on the main thread except the bodies launched on Dispatchers.IO, which
 * switch back with withContext(Dispatchers.Main) before touching views or the credential fields.
 */
class SeriesInfoActivity : AppCompatActivity() {

    private lateinit var databaseHelper: DatabaseHelper
    private lateinit var movieDetailsService: MovieDetailsService
    private lateinit var progressManager: EpisodeProgressManager
    private lateinit var favoriteManager: SeriesFavoriteManager

    private lateinit var recyclerSeasons: RecyclerView
    private lateinit var recyclerEpisodes: RecyclerView

    private lateinit var progressLoading: ProgressBar
    private lateinit var txtLoading: TextView

    private lateinit var imgBackdrop: ImageView
    private lateinit var txtSeriesName: TextView
    private lateinit var gradientBottomOverlay: View
    private lateinit var gradientOverlay: View
    private lateinit var btnFavSeries: AppCompatButton
    private lateinit var btnContinueWatching: AppCompatButton

    private lateinit var seasonAdapter: SeasonAdapter
    private lateinit var episodeAdapter: EpisodeAdapter

    /**
     * Null when the intent carried no JSON. Every method that needs it returns early or falls back
     * to an empty title.
     */
    private var seriesStream: SeriesStream? = null
    /**
     * The three login fields stay null until fetchAuthAndData finds a saved login. playEpisode and
     * resumePlayback refuse to start while any of them is null.
     */
    private var username: String? = null
    private var serverUrl: String? = null
    private var password: String? = null
    /**
     * TMDB id of the whole series, taken from the server info. prefetchEpisodeDetails falls back
     * to it when an episode has no id of its own.
     */
    private var tmdbId: Long? = null
    /**
     * currentEpisode and currentProgress are set and cleared together by
     * refreshContinueWatchingState, and resumePlayback reads them as a pair.
     */
    private var currentEpisode: SeriesEpisode? = null
    private var currentProgress: EpisodeProgressManager.EpisodeProgress? = null

    private val seriesDetailsService = SeriesDetailsService()
    /**
     * Episodes keyed by season number, each list sorted by episode number. selectSeason,
     * playEpisode and resumePlayback all take their playlists from this map.
     */
    private var groupedEpisodes: Map<Int, List<SeriesEpisode>> = emptyMap()
    /**
     * All episodes ordered by season and then number. An empty list hides the continue-watching
     * button.
     */
    private var allEpisodes: List<SeriesEpisode> = emptyList()

    /**
     * Prefetch jobs keyed by "episodeId_username". A key is removed when its job completes, so a
     * later focus on that episode can fetch again.
     */
    private val jobsByKey = mutableMapOf<String, Job>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SignalTelemetryGuard.verify(this)
        setContentView(R.layout.activity_series_info)

        BackgroundManager.setActivityBackground(this)
        CoverImageLoader.loadImage(findViewById<ImageView>(R.id.img_header), this)

        databaseHelper = DatabaseHelper.getInstance(this)
        movieDetailsService = MovieDetailsService(this)
        progressManager = EpisodeProgressManager.from(this)
        favoriteManager = SeriesFavoriteManager.getInstance(this)

        // The order matters. The views must exist before readSeriesFromIntent writes the title,
        // and seriesStream must be read before setupAdapters and loadBackdrop use its cover and
        // backdrop. If the intent had no JSON, finish() is only requested, so the remaining steps
        // still run with seriesStream null, and fetchAuthAndData then returns after asking to
        // finish again.
        bindViews()
        readSeriesFromIntent()
        setupAdapters()
        loadBackdrop()
        setupBackButton()
        bindActionListeners()
        fetchAuthAndData()
    }

    override fun onDestroy() {
        // Cancels only the prefetch jobs. The data-loading job from fetchAuthAndData is not
        // recorded in this map.
        jobsByKey.values.forEach { it.cancel() }
        jobsByKey.clear()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs again after returning from the player, so a progress entry saved there can show or
        // hide the continue button. On the first resume after onCreate the username is still null,
        // so the button stays hidden.
        refreshContinueWatchingState()
        refreshEpisodeAdapter()
        updateFavoriteButton()
    }

    // ------------------------------------------------
    // Inicialização
    // ------------------------------------------------

    private fun bindViews() {
        recyclerSeasons = findViewById(R.id.recycler_seasons)
        recyclerEpisodes = findViewById(R.id.recycler_episodes)

        progressLoading = findViewById(R.id.progress_loading)
        txtLoading = findViewById(R.id.txt_loading)

        imgBackdrop = findViewById(R.id.img_backdrop)
        txtSeriesName = findViewById(R.id.txt_series_name)

        gradientBottomOverlay = findViewById(R.id.gradient_bottom_overlay)
        gradientOverlay = findViewById(R.id.gradient_overlay)
        btnFavSeries = findViewById(R.id.btn_fav_series)
        btnContinueWatching = findViewById(R.id.btn_continue_watching)
        // Hidden until refreshContinueWatchingState finds a resumable entry for this series.
        btnContinueWatching.visibility = View.GONE

        // The same alpha values are applied again in loadBackdrop's callbacks once the image
        // settles.
        gradientOverlay.alpha = 1f
        gradientBottomOverlay.alpha = 0.80f

        recyclerSeasons.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerEpisodes.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    }

    private fun readSeriesFromIntent() {
        val seriesJson = intent.getStringExtra(EXTRA_SERIES_JSON)
        // A missing or blank extra shows an error toast and closes the screen. seriesStream stays
        // null.
        if (seriesJson.isNullOrBlank()) {
            Toast.makeText(this, R.string.series_load_error, Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        // Gson throws on malformed JSON, and this call does not catch it.
        seriesStream = Gson().fromJson(seriesJson, SeriesStream::class.java)
        txtSeriesName.text = (seriesStream?.title ?: "")
    }

    private fun setupAdapters() {
        seasonAdapter = SeasonAdapter(
            onSeasonSelected = { season, _ ->
                selectSeason(season.seasonNumber?.toInt() ?: 0)
            }
        )
        recyclerSeasons.adapter = seasonAdapter

        // Prefers the first backdrop over the cover. It only matters below when the cover is null,
        // because the cover is tried first there.
        val fallbackStillUrl = seriesStream?.backdropPath?.firstOrNull() ?: seriesStream?.cover

        episodeAdapter = EpisodeAdapter(
            onEpisodeClick = { episode -> playEpisode(episode) },
            onEpisodeFocus = { episode -> prefetchEpisodeDetails(episode) },
            fallbackCover = seriesStream?.cover ?: fallbackStillUrl,
            username = username
        )
        recyclerEpisodes.adapter = episodeAdapter
    }

    private fun setupBackButton() {
        val btnBack = findViewById<TextView>(R.id.btn_back)
        btnBack.setOnClickListener { finish() }
        btnBack.setOnFocusChangeListener { _, hasFocus ->
            btnBack.setTextColor(getColor(if (hasFocus) R.color.highlight else R.color.back_text_normal))
        }
        // D-pad center and Enter act like a click. Only ACTION_DOWN is handled, so one press
        // closes the screen once, and returning true stops the key from being handled further.
        btnBack.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
                finish()
                true
            } else false
        }
    }

    private fun loadBackdrop() {
        // Prefers the first backdrop, then the cover. When both are null no request is made and
        // the view keeps its layout content.
        val imageUrl = seriesStream?.backdropPath?.firstOrNull() ?: seriesStream?.cover
        if (imageUrl != null) {
            Glide.with(this).load(imageUrl).placeholder(R.drawable.backdrop_placeholder).diskCacheStrategy(
                DiskCacheStrategy.AUTOMATIC
            ).into(
                object : CustomTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        imgBackdrop.setImageDrawable(resource)
                        gradientOverlay.alpha = 1f
                        gradientBottomOverlay.alpha = 0.80f
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        imgBackdrop.setImageDrawable(errorDrawable)
                        gradientOverlay.alpha = 1f
                        gradientBottomOverlay.alpha = 0.80f
                    }

                    // Called when Glide releases the request. The view gets the placeholder so it
                    // no longer holds the released drawable.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        imgBackdrop.setImageDrawable(placeholder)
                    }
                }
            )
        }
    }

    private fun bindActionListeners() {
        updateFavoriteButton()
        btnFavSeries.setOnClickListener { toggleFavorite() }
        // Focused buttons are fully opaque and unfocused ones drop to 0.85, which marks the D-pad
        // focus.
        btnFavSeries.setOnFocusChangeListener { _, hasFocus -> btnFavSeries.alpha = if (hasFocus) 1.0f else 0.85f }
        btnContinueWatching.setOnClickListener { resumePlayback() }
        btnContinueWatching.setOnFocusChangeListener { _, hasFocus -> btnContinueWatching.alpha = if (hasFocus) 1.0f else 0.85f }
    }

    private fun toggleFavorite() {
        val stream = seriesStream ?: return
        // Favorites are stored per user, so an empty or missing username stops here with a toast.
        val user = username?.takeIf { it.isNotEmpty() } ?: run {
            Toast.makeText(this, "Usu\uFFFDrio n\uFFFDo identificado", Toast.LENGTH_SHORT).show(); return
        }
        // toggleFavorite returns the new state: true if the series was just added.
        val nowFavorite = favoriteManager.toggleFavorite(stream, user)
        Toast.makeText(this, if (nowFavorite) "Adicionado aos favoritos" else "Removido dos favoritos", Toast.LENGTH_SHORT).show()
        updateFavoriteButton()
    }

    private fun refreshContinueWatchingState() {
        val user = username
        val seriesId = seriesStream?.seriesId
        // Any missing piece hides the button. The episode list is required because the saved id
        // must be found among the loaded episodes.
        if (user.isNullOrBlank() || seriesId == null || allEpisodes.isEmpty()) {
            currentEpisode = null
            currentProgress = null
            btnContinueWatching.visibility = View.GONE
            return
        }

        val progressList = try {
            progressManager.getRecentEpisodes(user)
        } catch (e: Exception) {
            emptyList()
        }

        // Item mais recente desta série, com mais de 5s assistidos e não concluído
        val resumeItem = progressList.asSequence().filter {
            it.seriesId == seriesId && it.currentPosition > 5_000L && !it.isCompleted
        }.maxByOrNull { it.lastWatched }

        // Example: two entries for this series, one at 3_000 ms and one at 420_000 ms with a later
        // lastWatched. Only the second passes the 5_000 ms filter, so it is picked.
        if (resumeItem != null) {
            val episode = allEpisodes.firstOrNull { it.episodeId == resumeItem.episodeId }
            // The episode id alone is not enough. The key rebuilt from the episode's current
            // fields must equal the stored contentHash, so a saved entry whose title, season or
            // number no longer matches is ignored instead of resuming the wrong content.
            if (episode != null && CacheKeys.episodeCacheKey(
                    episode.episodeId,
                    episode.seriesId,
                    episode.tmdbId,
                    episode.title,
                    episode.seasonNumber,
                    episode.episodeNumber
                ) == resumeItem.contentHash
            ) {
                currentEpisode = episode
                currentProgress = resumeItem
                btnContinueWatching.visibility = View.VISIBLE
                btnContinueWatching.isEnabled = true
                return
            }
        }

        // Reached when no entry qualifies, the episode is not in allEpisodes, or its content key
        // differs.
        currentEpisode = null
        currentProgress = null
        btnContinueWatching.visibility = View.GONE
    }

    // ------------------------------------------------
    // Loading de dados
    // ------------------------------------------------

    private fun fetchAuthAndData() {
        launchGuarded("SeriesInfoActivity", Dispatchers.IO) {
            // Without a series id nothing can be fetched, so the screen closes.
            val seriesId = seriesStream?.seriesId ?: run {
                withContext(Dispatchers.Main) { finish() }
                return@launchGuarded
            }

            // With no saved login the loading indicator is never shown and no episodes are loaded.
            val auth = databaseHelper.getLastSelectedAuth() ?: run {
                withContext(Dispatchers.Main) {
                    Toast.makeText(this@SeriesInfoActivity, "Usuário não autenticado", Toast.LENGTH_SHORT).show()
                }
                return@launchGuarded
            }

            // The fields are written on the main thread, before any episodes are shown, so the
            // adapter and the continue-watching check already see the username when the cached
            // list arrives.
            withContext(Dispatchers.Main) {
                username = auth.username
                serverUrl = auth.serverUrl
                password = auth.password
                episodeAdapter.setUsername(auth.username)
                updateFavoriteButton()
                refreshContinueWatchingState()
            }

            // Carrega cache
            val cached = databaseHelper.loadSeriesEpisodes(auth.username, seriesId)
            // Cached episodes appear before the network call. They come with no API seasons, so
            // their rows use the local "Temporada N" names until the second showEpisodes call
            // replaces them.
            if (cached.isNotEmpty()) {
                withContext(Dispatchers.Main) { showEpisodes(cached, null) }
            }

            withContext(Dispatchers.Main) { showLoading(true) }

            // A null result keeps whatever the cache showed and hides the loading indicator.
            val info = seriesDetailsService.getSeriesInfo(auth.serverUrl, auth.username, auth.password, seriesId)
                ?: run {
                    withContext(Dispatchers.Main) {
                        showLoading(false)
                        Toast.makeText(this@SeriesInfoActivity, "Não foi possível carregar informações da série", Toast.LENGTH_SHORT).show()
                    }
                    return@launchGuarded
                }

            tmdbId = info.info?.tmdbId
            // Prefers the cover over the backdrop, the reverse of loadBackdrop's order.
            val stillFallback = seriesStream?.cover
                ?: seriesStream?.backdropPath?.firstOrNull()

            val mappedEpisodes =
                seriesDetailsService.mapEpisodes(info, seriesId, stillFallback)

            // Saved before display, so the next opening of this series shows these episodes
            // straight from the cache.
            databaseHelper.saveSeriesEpisodes(auth.username, seriesId, mappedEpisodes)

            withContext(Dispatchers.Main) {
                showLoading(false)
                // This second call rebuilds the seasons and selects position 0 again, so any
                // season picked while only the cache was shown is reset.
                showEpisodes(mappedEpisodes, info.seasons)
            }
        }
    }

    private fun prefetchEpisodeDetails(episode: SeriesEpisode) {
        // Episodes that already have an overview are not fetched again.
        if (!episode.overview.isNullOrBlank()) return

        val user = username ?: return
        val tmdbId = episode.tmdbId
        // Both the episode's own TMDB id and the series-level one are null, so there is nothing to
        // look up.
        if (tmdbId == null && this.tmdbId == null) return

        // Example: episode id 42 with username "demo" gives "42_demo". A key still in the map
        // means a fetch for it is running.
        val key = "${episode.episodeId}_$user"

        if (jobsByKey.containsKey(key)) return

        val job = launchGuarded("SeriesInfoActivity", Dispatchers.IO) {
            movieDetailsService.getSeriesEpisodeDetails(
                tmdbId = tmdbId ?: this@SeriesInfoActivity.tmdbId,
                episode = episode,
                username = user
            ) { found ->
                if (found != null) {
                    // The callback may run off the main thread, so the row update is posted
                    // to the UI thread.
                    val stillUrl = movieDetailsService.buildImageUrl(found.stillPath)
                    runOnUiThread { episodeAdapter.updateEpisodeMetadata(episode.episodeId, found.overview, stillUrl) }
                }
            }
        }
        // Runs whether the job finishes, fails or is cancelled in onDestroy, which frees the key
        // for a later focus.
        job.invokeOnCompletion { jobsByKey.remove(key) }

        jobsByKey[key] = job
    }

    private fun refreshEpisodeAdapter() {
        // onResume can run before setupAdapters has assigned the adapter, for example when setup
        // stopped early.
        if (::episodeAdapter.isInitialized) {
            episodeAdapter.notifyDataSetChanged()
        }
    }

    private fun showEpisodes(episodes: List<SeriesEpisode>, seasonsFromInfo: List<SeriesSeason>?) {
        // An empty list shows a toast and leaves the earlier seasons and episodes on screen.
        if (episodes.isEmpty()) {
            Toast.makeText(this, getString(R.string.no_episodes_found), Toast.LENGTH_SHORT).show()
            return
        }

        // groupBy keeps seasons in first-seen order. buildSeasons sorts them by number afterwards.
        groupedEpisodes = episodes
            .groupBy { it.seasonNumber }
            .mapValues { entry -> entry.value.sortedBy { it.episodeNumber } }

        // Example: episodes (season 2, ep 1), (1, 3), (1, 1) are ordered (1, 1), (1, 3), (2, 1).
        allEpisodes = episodes.sortedWith(
            compareBy(
                { seasonNumberKey(it) },
                { episodeNumberKey(it) }
            )
        )

        val seasons = buildSeasons(groupedEpisodes)
        val mergedSeasons = mergeSeasons(seasons, seasonsFromInfo)

        seasonAdapter.setSeasons(mergedSeasons)
        // The episode list is emptied here and only refilled when a season is selected through
        // selectSeason.
        episodeAdapter.setEpisodes(emptyList())

        if (mergedSeasons.isNotEmpty()) {
            seasonAdapter.selectPosition(0)
        }

        // Checked again because allEpisodes has just changed and the saved episode may now be
        // found.
        refreshContinueWatchingState()
    }

    private fun selectSeason(seasonNumber: Int) {
        val seasonEpisodes = groupedEpisodes[seasonNumber] ?: emptyList()
        episodeAdapter.setEpisodes(seasonEpisodes)
        // Only the first three episodes are prefetched. Example: a season of 10 starts fetches for
        // episodes 1 to 3, and the rest are fetched when they gain focus.
        seasonEpisodes.take(3).forEach(::prefetchEpisodeDetails)
    }

    private fun resumePlayback() {
        val episode = currentEpisode
        val progress = currentProgress
        val user = username
        val server = serverUrl
        val pass = password
        val seriesTitle = seriesStream?.title
        if (episode == null || progress == null || user == null || server == null || pass == null) {
            Toast.makeText(this, "Nenhum episódio para retomar", Toast.LENGTH_SHORT).show()
            return
        }

        // The playlist is the episode's season. If that season is missing from the map, the
        // playlist is just this episode, and an id not found gives index 0.
        val eps = (groupedEpisodes[episode.seasonNumber] ?: emptyList()).ifEmpty { listOf(episode) }
        val idx = eps.indexOfFirst { it.episodeId == episode.episodeId }.let { if (it < 0) 0 else it }

        launchPlayer(
            episode = episode,
            allEpisodes = eps,
            currentIndex = idx,
            username = user,
            serverUrl = server,
            password = pass,
            seriesTitle = seriesTitle,
            startPosition = progress.currentPosition
        )
    }

    private fun mergeSeasons(baseSeasons: List<SeriesSeason>, apiSeasons: List<SeriesSeason>?): List<SeriesSeason> {
        // Without API seasons the locally built ones are used as they are.
        if (apiSeasons.isNullOrEmpty()) return baseSeasons
        // API seasons without a number are dropped. For a repeated number, associateBy keeps the
        // last entry.
        val apiBySeason = apiSeasons.filterNotNull().filter { it.seasonNumber != null }.associateBy { it.seasonNumber!! }
        // Only seasons that have episodes survive, and API seasons with no local match are
        // dropped. Example: local season 1 with 10 episodes merged with API season 1 named "Season
        // One" listing 12 gives the name "Season One" and an episode count of 10, because the
        // count comes from the local list.
        return baseSeasons.map { local ->
            val api = apiBySeason[local.seasonNumber] ?: return@map local
            SeriesSeason(
                airDate = api.airDate ?: local.airDate,
                episodeCount = local.episodeCount ?: api.episodeCount,
                id = api.id ?: local.id,
                name = api.name?.takeIf { it.isNotBlank() } ?: local.name,
                overview = api.overview ?: local.overview,
                seasonNumber = local.seasonNumber,
                voteAverage = api.voteAverage ?: local.voteAverage,
                cover = api.cover ?: local.cover,
                coverBig = api.coverBig ?: local.coverBig
            )
        }
    }

    // ------------------------------------------------
    // Player
    // ------------------------------------------------

    private fun playEpisode(episode: SeriesEpisode) {
        // Credentials are read from the fields and must all be present before anything plays.
        val user = username
        val server = serverUrl
        val pass = password
        val seriesTitle = seriesStream?.title
        if (user == null || server == null || pass == null) {
            Toast.makeText(this, "Credenciais não disponíveis", Toast.LENGTH_SHORT).show()
            return
        }

        // Built from the same fields as in refreshContinueWatchingState, so progress saved for an
        // episode whose title, season or number has changed is not found.
        val episodeKey = CacheKeys.episodeCacheKey(
            episode.episodeId,
            episode.seriesId,
            episode.tmdbId,
            episode.title,
            episode.seasonNumber,
            episode.episodeNumber
        )
        val savedProgress = progressManager.getProgress(episode.episodeId, user, episodeKey)

        val seasonEpisodes = groupedEpisodes[episode.seasonNumber] ?: emptyList()
        // The index points into the season list. An id that is not found falls back to 0.
        val current = seasonEpisodes.indexOfFirst { it.episodeId == episode.episodeId }.let { if (it < 0) 0 else it }

        // Example: 4_000 ms watched plays from 0 with no dialog, while 12_000 ms watched and not
        // completed opens the resume dialog.
        if (savedProgress != null && !savedProgress.isCompleted && savedProgress.currentPosition > 5_000L) {
            showResumeDialog(episode, savedProgress, seasonEpisodes, current, user, server, pass, seriesTitle)
        } else {
            launchPlayer(episode, seasonEpisodes, current, user, server, pass, seriesTitle, 0L)
        }
    }

    /**
     * The allEpisodes parameter shadows the field of that name. Callers pass one season's
     * episodes, not the whole series. Episodes go into the intent as Gson JSON, and startPosition
     * is in milliseconds, with 0 meaning from the start.
     */
    private fun launchPlayer(
        episode: SeriesEpisode,
        allEpisodes: List<SeriesEpisode>,
        currentIndex: Int,
        username: String,
        serverUrl: String,
        password: String,
        seriesTitle: String?,
        startPosition: Long
    ) {
        val intent = Intent(this, SeriesVideoPlayerActivity::class.java)
        val gson = Gson()
        intent.putExtra("episode_json", gson.toJson(episode))
        intent.putExtra("all_episodes_json", gson.toJson(allEpisodes))
        intent.putExtra("current_index", currentIndex)
        intent.putExtra("series_id", episode.seriesId)
        intent.putExtra("series_title", seriesTitle)
        intent.putExtra("username", username)
        intent.putExtra("server_url", serverUrl)
        intent.putExtra("password", password)
        intent.putExtra("start_position", startPosition)
        startActivity(intent)
    }

    // ------------------------------------------------
    // UI Helpers
    // ------------------------------------------------

    private fun showResumeDialog(
        episode: SeriesEpisode,
        progress: EpisodeProgressManager.EpisodeProgress,
        allEpisodes: List<SeriesEpisode>,
        currentIndex: Int,
        username: String,
        serverUrl: String,
        password: String,
        seriesTitle: String?
    ) {
        // Percent of the episode watched, truncated toward zero. Example: 90_000 ms watched of
        // 1_800_000 ms gives 0.05 * 100 = 5%. A totalDuration of 0 makes the quotient Infinity or
        // NaN, and toInt() turns that into Int.MAX_VALUE or 0, so no exception is thrown.
        val percent = ((progress.currentPosition.toDouble() / progress.totalDuration) * 100).toInt()
        val timeFormatted = formatTime(progress.currentPosition)
        // Offers three choices for an unfinished episode: resume at the saved position, restart at
        // 0, or cancel, which plays nothing.
        val dialogView = layoutInflater.inflate(R.layout.dialog_resume_playback, null)
        val titleEp = dialogView.findViewById<TextView>(R.id.txt_resume_title)
        val subtitle = dialogView.findViewById<TextView>(R.id.txt_resume_message)
        val btnResume = dialogView.findViewById<Button>(R.id.btn_resume)
        val btnRestart = dialogView.findViewById<Button>(R.id.btn_restart)
        val btnCancel = dialogView.findViewById<Button>(R.id.btn_cancel)

        // With an episode code C, the title is "C - title". If the episode has no title, trimming
        // leaves "C -". Without a code it falls back to the title, then to the untitled string.
        titleEp.text = episode.episodeCode?.let { code ->
            "$code - ${episode.title ?: ""}"
        }?.trim() ?: (episode.title ?: getString(R.string.untitled_episode))
        subtitle.text = "Você parou em $timeFormatted ($percent%). Como deseja continuar?"

        // Cancelable, so Back closes the dialog without playing anything.
        val dialog = AlertDialog.Builder(this).setView(dialogView).setCancelable(true).create()
        btnResume.setOnClickListener(
            SeriesEpisodeClickListener(this, episode, allEpisodes, currentIndex, username, serverUrl, password, seriesTitle, progress, dialog)
        )
        btnRestart.setOnClickListener {
            // Restart launches the player from 0 and then dismisses the dialog.
            launchPlayer(episode, allEpisodes, currentIndex, username, serverUrl, password, seriesTitle, 0L)
            dialog.dismiss()
        }
        btnCancel.setOnClickListener { dialog.dismiss() }
        // Focus goes to Resume when the dialog shows, so a remote's center key resumes by default.
        dialog.setOnShowListener { btnResume.requestFocus() }
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.show()
    }

    private fun updateFavoriteButton() {
        // With no series the button is left as it was laid out.
        val stream = seriesStream ?: return
        val user = username ?: ""
        // With an empty username the button shows "not favorite" without asking the manager.
        val isFav = if (user.isNotEmpty()) favoriteManager.isFavorite(stream, user) else false
        if (isFav) {
            btnFavSeries.text = "Favoritado"
            btnFavSeries.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_favorite_filled, 0, 0, 0)
            btnFavSeries.setTextColor(getColor(R.color.highlight))
        } else {
            btnFavSeries.text = "Favoritar"
            btnFavSeries.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_favorite_border, 0, 0, 0)
            btnFavSeries.setTextColor(getColor(R.color.favorite_inactive))
        }
    }

    private fun formatTime(timeMs: Long): String {
        // Example: 3_725_000 ms is 3725 s, which is 1 h, 2 min, 5 s and gives "01:02:05". 125_000
        // ms has no hours and gives "02:05".
        val totalSeconds = timeMs / 1000
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60
        return if (hours > 0) "%02d:%02d:%02d".format(hours, minutes, seconds)
        else "%02d:%02d".format(minutes, seconds)
    }

    private fun buildSeasons(grouped: Map<Int, List<SeriesEpisode>>): List<SeriesSeason> {
        // One season per map key, sorted by number. The id is the season number, the count is the
        // number of episodes, and the remaining fields stay null until mergeSeasons fills them
        // from the API.
        return grouped.entries.sortedBy { it.key }.map { (number, episodes) ->
            SeriesSeason(null, episodes.size, number.toLong(), "Temporada $number", null, number, null, null, null)
        }
    }

    private fun showLoading(visible: Boolean) {
        // The spinner and its label are always shown or hidden together.
        progressLoading.visibility = if (visible) View.VISIBLE else View.GONE
        txtLoading.visibility = if (visible) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * Intent key under which callers pass the series as SeriesStream JSON.
         * readSeriesFromIntent closes the screen if it is missing or blank.
         */
        const val EXTRA_SERIES_JSON = "extra_series_json"

        // Resume in the dialog: plays the episode from the saved position
        @JvmStatic
        fun resumeFromDialog(
            activity: SeriesInfoActivity, episode: SeriesEpisode, allEpisodes: List<SeriesEpisode>, currentIndex: Int,
            username: String, serverUrl: String, password: String, seriesTitle: String?,
            progress: EpisodeProgressManager.EpisodeProgress, dialog: AlertDialog, view: View
        ) {
            // Launches from the saved position first and then dismisses the dialog. Being inside
            // the class lets it call the private launchPlayer.
            activity.launchPlayer(episode, allEpisodes, currentIndex, username, serverUrl, password, seriesTitle, progress.currentPosition)
            dialog.dismiss()
        }

        // Sort keys of the episode order: season, then number
        @JvmStatic
        fun seasonNumberKey(episode: SeriesEpisode?): Comparable<*>? = episode?.seasonNumber

        /**
         * Both keys return null for a null episode. compareBy orders null keys before non-null
         * ones.
         */
        @JvmStatic
        fun episodeNumberKey(episode: SeriesEpisode?): Comparable<*>? = episode?.episodeNumber
    }
}
