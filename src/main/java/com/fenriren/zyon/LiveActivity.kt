/*
 * Plays the live channels of the last selected account and lets the user browse them by category.
 * onCreate reads the account and builds the player and both lists. loadCategories then reads the
 * categories, their counts and the channel to open on an IO thread. Back on the main thread, it
 * picks a category through showCategory and may start playChannel. Every channel list passes
 * through visible, which hides adult categories until askParentalPassword succeeds and, in sports
 * mode, keeps only sports channels. Favourites, recents and the last watched channel live in
 * SharedPreferences under keys that end in credentialKey, so each account keeps its own.
 * playChannel and toggleFavorite update these values and the row counts.
 */
package com.fenriren.zyon

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.overlay.EpgOverlayFragment
import com.fenriren.zyon.adapters.CategoryAdapter
import com.fenriren.zyon.adapters.ChannelAdapter
import com.fenriren.zyon.database.DatabaseHelper
import com.fenriren.zyon.models.Category
import com.fenriren.zyon.models.LiveStream
import com.fenriren.zyon.models.SavedAuth
import com.fenriren.zyon.player.PlayerManager
import com.fenriren.zyon.security.NativeFilters
import com.fenriren.zyon.services.EpgService
import com.fenriren.zyon.services.PanelService
import com.fenriren.zyon.utils.CacheManager
import com.fenriren.zyon.utils.SettingsPreferences
import com.fenriren.zyon.utils.launchGuarded
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Live TV: the account's channels by category (plus Pesquisar, Todos, Favoritos, Recentes), played in
 * the side PlayerView or fullscreen, with the EPG overlay. Extras: extra_filter_sports (only the
 * panel's sports channels), extra_open_channel_id (Long stream id to play) and extra_start_fullscreen.
 * Adult categories open only with the parental password.
 */
class LiveActivity : AppCompatActivity() {

    /**
     * Set in onCreate before anything reads it; when no account is selected, the activity finishes
     * before this is set.
     */
    private lateinit var auth: SavedAuth

    /**
     * Suffix of every preference key this screen uses; it falls back to the username plus _default
     * when CacheManager returns none.
     */
    private lateinit var credentialKey: String

    private lateinit var categoryAdapter: CategoryAdapter

    private lateinit var channelAdapter: ChannelAdapter

    /**
     * onStart, onStop and onDestroy check isInitialized first, because onCreate may finish early
     * without creating it.
     */
    private lateinit var playerManager: PlayerManager

    private lateinit var searchInput: EditText

    private lateinit var listsPanel: View

    private lateinit var channelRecycler: RecyclerView

    private val database: DatabaseHelper by lazy { DatabaseHelper.getInstance(this) }

    private val epgService by lazy { EpgService() }

    private val gson = Gson()

    /**
     * The server categories in the list, already narrowed to sports ones in sports mode; visible
     * also keeps every channel whose category is listed here.
     */
    private var categories: List<Category> = emptyList()

    /**
     * Read by the category adapter's count lambda, with 0 for ids it lacks. Server ids come from
     * the database; all, favorites and recent are written by refreshListCounts, playChannel and
     * toggleFavorite.
     */
    private val categoryCounts: MutableMap<String, Int> = mutableMapOf()

    /**
     * Built from every server category, not the sports subset, so adult channels stay hidden in
     * either mode.
     */
    private var adultCategoryIds: Set<String> = emptySet()

    /**
     * Once the password is accepted it stays true for the life of this activity; it is not saved.
     */
    private var adultUnlocked = false

    private var sportsTokens: List<String> = emptyList()

    private var sportsOnly = false

    /**
     * The category whose list should be on screen; each load compares against it and drops its
     * result if the user has moved on.
     */
    private var selectedCategoryId: String? = null

    // The selected category's channels; the search box filters these
    private var channels: List<LiveStream> = emptyList()

    /**
     * A click on the channel already playing goes fullscreen instead of restarting the stream.
     */
    private var playingChannel: LiveStream? = null

    private var fullscreen = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a selected account, no stream address can be built, so the screen closes at
        // once.
        val savedAuth = database.getLastSelectedAuth()
        if (savedAuth == null) {
            Toast.makeText(this, "Nenhum usuário selecionado", Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        auth = savedAuth
        credentialKey = CacheManager.getCredentialKey(this) ?: "${savedAuth.username}_default"
        setContentView(R.layout.activity_live)
        listsPanel = findViewById(R.id.liveListsPanel)
        searchInput = findViewById(R.id.liveSearchInput)
        channelRecycler = findViewById(R.id.liveChannelRecycler)

        // The keywords are normalized once here; matchesSports compares these tokens with
        // lowercased text.
        sportsTokens = NativeFilters.normalizeTokens(PanelService.getSportsKeywords(this))
        // Sports mode is honoured only when the panel supplies sports keywords.
        sportsOnly = intent.getBooleanExtra(EXTRA_FILTER_SPORTS, false) && sportsTokens.isNotEmpty()

        val playerView = findViewById<PlayerView>(R.id.livePlayerView)
        playerManager = PlayerManager(this)
        playerManager.attachPlayerView(playerView)
        playerManager.setOnErrorListener { message -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show() }
        playerView.setOnClickListener { setFullscreen(true) }

        // The second lambda gives each row its count, 0 when none is known yet.
        categoryAdapter = CategoryAdapter({ onCategoryClick(it) }, { categoryCounts[it] ?: 0 })
        findViewById<RecyclerView>(R.id.liveCategoryRecycler).apply {
            layoutManager = LinearLayoutManager(this@LiveActivity)
            adapter = categoryAdapter
        }
        // A long press toggles the favourite; favoritesKey matches the key that favoriteIds reads.
        channelAdapter = ChannelAdapter(
            onChannelClick = { if (it.streamId == playingChannel?.streamId) setFullscreen(true) else playChannel(it) },
            onChannelLongClick = { toggleFavorite(it) },
            favoritesKey = "favorite_channels_$credentialKey"
        )
        if (SettingsPreferences.getChannelOrder(this) == SettingsPreferences.SortOrder.ALPHABETICAL) {
            channelAdapter.setSortMode(ChannelAdapter.SortMode.ALPHABETICAL)
        }
        channelRecycler.layoutManager = LinearLayoutManager(this)
        channelRecycler.adapter = channelAdapter

        searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Every text change goes to applySearch.
            override fun afterTextChanged(s: Editable?) = applySearch(s?.toString().orEmpty())
        })
        findViewById<View>(R.id.btnSports).setOnClickListener(LiveActivityClickListener())
        // The EPG button does nothing until a channel is playing.
        findViewById<View>(R.id.btnEpg).setOnClickListener { playingChannel?.let { showEpg(it) } }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // Back first closes the EPG overlay, then leaves fullscreen, and only then closes the
            // screen.
            override fun handleOnBackPressed() = when {
                supportFragmentManager.findFragmentByTag(EPG_TAG) != null -> closeEpgFragment()
                fullscreen -> setFullscreen(false)
                else -> finish()
            }
        })

        // A missing or negative id becomes null, meaning no channel was requested.
        val openChannelId = intent.getLongExtra(EXTRA_OPEN_CHANNEL_ID, -1L).takeIf { it >= 0 }
        loadCategories(openChannelId, intent.getBooleanExtra(EXTRA_START_FULLSCREEN, false))
    }

    override fun onStart() {
        super.onStart()
        if (::playerManager.isInitialized) playerManager.resume()
    }

    override fun onStop() {
        super.onStop()
        if (::playerManager.isInitialized) playerManager.pause()
    }

    override fun onDestroy() {
        if (::playerManager.isInitialized) playerManager.stop()
        super.onDestroy()
    }

    /**
     * Reads the saved categories and counts, then opens the requested channel, else the last watched
     * one, else the first category.
     */
    private fun loadCategories(openChannelId: Long?, startFullscreen: Boolean) {
        // Database and JSON work run on IO; every field write happens in the Main block below, so
        // screen state is only touched on the main thread.
        launchGuarded(TAG, Dispatchers.IO) {
            val username = auth.username
            // Categories saved as JSON; when none are saved, the list is empty.
            val all = database.loadSavedCategories(username, "live")
                ?.let { gson.fromJson<List<Category>>(it, CategoryListTypeToken().type) }
                .orEmpty()
            val counts = database.getLiveCategoryCounts(username)
            // A requested id that the database does not have falls back to the last watched
            // channel.
            val target = openChannelId?.let { database.getLiveStreamsByIds(username, listOf(it.toString())).firstOrNull() }
                ?: lastWatchedChannel()
            withContext(Dispatchers.Main) {
                adultCategoryIds = all.filter { NativeFilters.isAdultCategory(it.categoryName) }.map { it.categoryId }.toSet()
                categories = if (sportsOnly) all.filter { matchesSports(it.categoryName) } else all
                categoryCounts.clear()
                categoryCounts.putAll(counts)
                categoryAdapter.updateCategories(categories)
                // The target's category is chosen only if it is listed and not adult. For example,
                // a last watched channel in an adult category opens the first non-adult category
                // instead, or "all" when there is none.
                val targetCategory = target?.categoryIdOrDefault?.takeIf { id -> categories.any { it.categoryId == id } && id !in adultCategoryIds }
                val first = targetCategory ?: categories.firstOrNull { it.categoryId !in adultCategoryIds }?.categoryId ?: "all"
                showCategory(first)
                refreshListCounts()
                // The channel plays even when its category was not chosen, unless it is adult and
                // still locked.
                if (target != null && (adultUnlocked || target.categoryIdOrDefault !in adultCategoryIds)) {
                    playChannel(target)
                    // Only an explicitly requested channel may start fullscreen; the last watched
                    // one never does.
                    if (openChannelId != null && startFullscreen) setFullscreen(true)
                }
            }
        }
    }

    private fun onCategoryClick(category: Category) {
        if (category.categoryId in adultCategoryIds && !adultUnlocked) {
            // After the password, the counts are computed again, since visible now keeps adult
            // channels.
            askParentalPassword { adultUnlocked = true; refreshListCounts(); showCategory(category.categoryId) }
        } else {
            showCategory(category.categoryId)
        }
    }

    private fun showCategory(categoryId: String) {
        selectedCategoryId = categoryId
        categoryAdapter.selectCategory(categoryId)
        // The query is read on the main thread before switching to IO.
        val query = searchInput.text.toString()
        launchGuarded(TAG, Dispatchers.IO) {
            val username = auth.username
            val list = visible(
                when (categoryId) {
                    "search" -> database.searchLiveStreams(username, query, SEARCH_LIMIT)
                    "all" -> database.loadLiveStreams(username)
                    "favorites" -> database.getLiveStreamsByIds(username, favoriteIds())
                    "recent" -> database.getLiveStreamsByIds(username, recentEntries().map { it.channelId })
                    else -> database.getLiveStreamsByCategory(username, categoryId, 0, 0)
                }
            )
            withContext(Dispatchers.Main) {
                // A later showCategory has changed the selection, so this older result is dropped.
                if (selectedCategoryId != categoryId) return@withContext
                channels = list
                // Search results come already matched from the database and are shown as they are;
                // other categories go through the adapter's name filter with the current query.
                if (categoryId == "search") channelAdapter.submitChannels(list) else channelAdapter.filterChannels(query, list)
                // The playing channel stays highlighted in the new list.
                channelAdapter.setSelectedChannel(playingChannel?.streamId)
                if (categoryId == "search") searchInput.requestFocus()
            }
        }
    }

    // "Pesquisar" searches every channel; in the other categories the box filters the list by name
    private fun applySearch(query: String) {
        // In Pesquisar each keystroke queries the database again; elsewhere the filter runs over
        // the channels already loaded.
        if (selectedCategoryId == "search") showCategory("search") else channelAdapter.filterChannels(query, channels)
    }

    // Adult channels stay hidden until their password is given; the sports mode keeps sports channels only
    private fun visible(list: List<LiveStream>): List<LiveStream> = list.filter { channel ->
        (adultUnlocked || channel.categoryIdOrDefault !in adultCategoryIds) &&
            (!sportsOnly || matchesSports(channel.name.orEmpty()) || categories.any { it.categoryId == channel.categoryIdOrDefault })
    }

    /**
     * Substring match on lowercased text: with the token futebol, the name Futebol Ao Vivo
     * matches.
     */
    private fun matchesSports(text: String): Boolean {
        val lower = text.lowercase()
        return sportsTokens.any { lower.contains(it) }
    }

    // Counts of the rows that are not server categories
    private fun refreshListCounts() {
        launchGuarded(TAG, Dispatchers.IO) {
            // Counts only the channels that visible keeps, so hidden adult and non-sports channels
            // are left out, while favorites and recent count stored ids whether they are visible
            // or not.
            val allCount = visible(database.loadLiveStreams(auth.username)).size
            withContext(Dispatchers.Main) {
                categoryCounts["all"] = allCount
                categoryCounts["favorites"] = favoriteIds().size
                categoryCounts["recent"] = recentEntries().size
                categoryAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun askParentalPassword(onGranted: () -> Unit) {
        val input = EditText(this).apply {
            id = R.id.edit_text
            // Digits only, shown masked.
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        }
        AlertDialog.Builder(this)
            .setTitle("Senha do controle dos pais")
            .setView(input)
            .setPositiveButton("OK") { _, _ ->
                val password = getSharedPreferences("parental_control", MODE_PRIVATE).getString("password", "0000") ?: "0000"
                // The entry is compared as text with the password stored in the parental_control
                // preferences, or with the default in the code when none is stored; onGranted runs
                // only on a match.
                if (input.text.toString() == password) onGranted()
                else Toast.makeText(this, "Senha incorreta", Toast.LENGTH_SHORT).show()
            }
            .setNegativeButton("Cancelar", null)
            .show()
    }

    private fun playChannel(channel: LiveStream) {
        playingChannel = channel
        // The stream address is built from the account's server, username and password plus the
        // stream id, ending in .ts.
        playerManager.playChannel("${auth.serverUrl}/live/${auth.username}/${auth.password}/${channel.streamId}.ts", channel.name.orEmpty())
        channelAdapter.setSelectedChannel(channel.streamId)
        // Saved so that lastWatchedChannel can restart this channel next time.
        getSharedPreferences("last_watched_$credentialKey", MODE_PRIVATE).edit()
            .putString("last_channel_json", gson.toJson(channel))
            .putLong("last_watched_time", System.currentTimeMillis())
            .apply()
        // The channel moves to the front of the recents and its older entry is removed, so each id
        // appears once; the list is not capped here.
        val recents = listOf(RecentChannelEntry(channel.streamId.toString(), System.currentTimeMillis())) +
            recentEntries().filter { it.channelId != channel.streamId.toString() }
        getSharedPreferences("recent_channels", MODE_PRIVATE).edit()
            .putString("recent_channel_ids_$credentialKey", gson.toJson(recents)).apply()
        categoryCounts["recent"] = recents.size
        categoryAdapter.notifyDataSetChanged()
    }

    /**
     * Unreadable JSON gives null instead of an exception.
     */
    private fun lastWatchedChannel(): LiveStream? =
        getSharedPreferences("last_watched_$credentialKey", MODE_PRIVATE).getString("last_channel_json", null)
            ?.let { runCatching { gson.fromJson(it, LiveStream::class.java) }.getOrNull() }

    // Newest first
    private fun recentEntries(): List<RecentChannelEntry> =
        getSharedPreferences("recent_channels", MODE_PRIVATE).getString("recent_channel_ids_$credentialKey", null)
            ?.let { runCatching { gson.fromJson(it, Array<RecentChannelEntry>::class.java).toList() }.getOrNull() }
            .orEmpty()

    /**
     * A copy is made before any change by toggleFavorite, and that copy is what gets stored.
     */
    private fun favoriteIds(): Set<String> =
        getSharedPreferences("favorites", MODE_PRIVATE).getStringSet("favorite_channels_$credentialKey", emptySet()).orEmpty()

    private fun toggleFavorite(channel: LiveStream) {
        val id = channel.streamId.toString()
        val favorites = favoriteIds().toMutableSet()
        // add returns false when the id is already there, which means this call removes it
        // instead.
        val added = favorites.add(id)
        if (!added) favorites.remove(id)
        getSharedPreferences("favorites", MODE_PRIVATE).edit().putStringSet("favorite_channels_$credentialKey", favorites).apply()
        Toast.makeText(this, if (added) "Adicionado aos favoritos" else "Removido dos favoritos", Toast.LENGTH_SHORT).show()
        categoryCounts["favorites"] = favorites.size
        categoryAdapter.notifyDataSetChanged()
        // In Favoritos the list reloads so a removed channel disappears; elsewhere only that
        // channel's row is redrawn, when it is in the list.
        if (selectedCategoryId == "favorites") showCategory("favorites")
        else channelAdapter.indexOfChannel(channel.streamId).takeIf { it >= 0 }?.let { channelAdapter.notifyItemChanged(it) }
    }

    /**
     * Fullscreen only hides the lists panel; leaving it gives focus back to the channel list.
     */
    private fun setFullscreen(on: Boolean) {
        fullscreen = on
        listsPanel.visibility = if (on) View.GONE else View.VISIBLE
        if (!on) channelRecycler.requestFocus()
    }

    private fun toggleSports() {
        if (sportsTokens.isEmpty()) {
            Toast.makeText(this, "Filtro de esportes indisponível.", Toast.LENGTH_SHORT).show()
            return
        }
        sportsOnly = !sportsOnly
        // Everything reloads for the new mode; no channel id is passed, so the last watched
        // channel starts again when its category allows it.
        loadCategories(null, false)
    }

    private fun showEpg(channel: LiveStream) {
        // The toast and the fragment transaction follow getEpgData in the same block.
        launchGuarded(TAG) {
            val items = epgService.getEpgData(auth.serverUrl, auth.username, auth.password, channel.streamId)
            if (items.isEmpty()) {
                Toast.makeText(this@LiveActivity, "Programação indisponível", Toast.LENGTH_SHORT).show()
                return@launchGuarded
            }
            findViewById<View>(R.id.epgContainer).visibility = View.VISIBLE
            // The EPG_TAG tag lets the back handler and closeEpgFragment find the overlay.
            supportFragmentManager.beginTransaction()
                .replace(R.id.epgContainer, EpgOverlayFragment.newInstance(channel.name.orEmpty(), ArrayList(items)), EPG_TAG)
                .commit()
        }
    }

    /**
     * Also called from the back handler.
     */
    fun closeEpgFragment() {
        supportFragmentManager.findFragmentByTag(EPG_TAG)?.let { supportFragmentManager.beginTransaction().remove(it).commit() }
        findViewById<View>(R.id.epgContainer).visibility = View.GONE
        channelRecycler.requestFocus()
    }

    companion object {
        private const val TAG = "LiveActivity"
        private const val EPG_TAG = "epg_overlay"
        /**
         * The most rows a Pesquisar query returns.
         */
        private const val SEARCH_LIMIT = 100
        const val EXTRA_FILTER_SPORTS = "extra_filter_sports"
        const val EXTRA_OPEN_CHANNEL_ID = "extra_open_channel_id"
        const val EXTRA_START_FULLSCREEN = "extra_start_fullscreen"

        // The sports button's click (LiveActivityClickListener) turns the sports filter on or off
        @JvmStatic
        fun filterSports(view: View) {
            (view.context as? LiveActivity)?.toggleSports()
        }

        /**
         * Returns Unit whatever flag it is given.
         */
        @JvmStatic
        fun onFlagChanged(flag: Boolean?): Any = Unit
    }
}
