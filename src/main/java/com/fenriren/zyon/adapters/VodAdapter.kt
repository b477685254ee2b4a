/*
 * Shows VOD streams in a RecyclerView, binding each row's title, poster, rating, year, favorite
 * star and watch-progress bar. The adapter holds the list, a selected position for highlight and a
 * separate selected VOD id for the playing item. It also keeps session caches for username,
 * progress and favorites, and binding reads through them so the managers are queried only on a
 * miss. New lists go through updateVods, which diffs by streamId, restores the selection by id,
 * then posts icon loading and an optional auto-selection until after layout. Glide loads posters
 * only for rows on screen, and a scroll listener fills in skipped rows when scrolling stops and
 * asks for more data near the end.
 */
package com.fenriren.zyon.adapters

import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenriren.zyon.R
import com.fenriren.zyon.models.VodStream
import com.fenriren.zyon.utils.CacheKeys
import com.fenriren.zyon.utils.VodFavoriteManager
import com.fenriren.zyon.utils.VodProgressManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import kotlin.math.min

/**
 * onVodClick is the only required callback; every optional callback is skipped when null, and a
 * null getCurrentUsername leaves the username empty, which turns off favorites and progress.
 */
class VodAdapter(
    private val onVodClick: (VodStream) -> Unit,
    private val onVodLongClick: ((VodStream) -> Unit)? = null,
    private val onVodFocusChanged: ((VodStream) -> Unit)? = null,
    private val getCurrentUsername: (() -> String)? = null,
    private val onVodKeyPressed: ((VodStream) -> Unit)? = null,
    private val onLoadMoreData: (() -> Unit)? = null, // Callback for infinite scroll
    private val favoriteManager: VodFavoriteManager,
    private val progressManager: VodProgressManager
) : RecyclerView.Adapter<VodAdapter.VodViewHolder>() {

    /**
     * Replaced as a whole by updateVods and never changed in place, so DiffUtil can compare the
     * old reference against the new list.
     */
    private var vods = listOf<VodStream>()
    /**
     * Highlighted row index, or NO_POSITION; kept separate from selectedVodId so the focus
     * highlight and the playing item can differ.
     */
    private var selectedPosition = RecyclerView.NO_POSITION
    /**
     * streamId of the playing item; onBindViewHolder compares it with each row to get isPlaying.
     */
    private var selectedVodId: Long? = null

    // Session-level caches
    private var cachedUsername: String? = null
    /**
     * A stored null means "looked up, no progress", which containsKey tells apart from "not looked
     * up yet".
     */
    private val progressCache = mutableMapOf<Long, com.fenriren.zyon.models.VodProgress?>()
    /**
     * Keys have the form username_streamId, e.g. "user1_42", and isFavoriteCached and
     * cacheFavorite must build them the same way.
     */
    private val favoriteCache = mutableMapOf<String, Boolean>()
    /**
     * Set on attach and cleared on detach; the posted work and icon helpers do nothing while it is
     * null.
     */
    private var recyclerView: RecyclerView? = null

    // Configuration
    private var animationsEnabled = true

    init {
        // Ids come from streamId in getItemId, so streamIds are expected to be unique within a
        // list.
        setHasStableIds(true) // Enable stable IDs
    }

    // ====================================
    // HELPER FUNCTIONS
    // ====================================

    /**
     * Create cache key for VOD progress tracking
     */
    private fun buildProgressKey(vod: VodStream): String {
        // Uses a non-blank title first, then name, then the literal "unknown", so the key always
        // has a title part.
        val realTitle = vod.title?.takeIf { it.isNotBlank() } ?: vod.name ?: "unknown"
        // The year can be null, and streamCacheKey receives it as is.
        val year = extractYear(vod)
        return CacheKeys.streamCacheKey(
            vod.streamId.toString(), null, realTitle, year, vod.containerExtension
        )
    }

    /**
     * Take a four-digit year (or a shorter all-digit value) from year or release date
     */
    private fun extractYear(vod: VodStream): String? {
        // year is checked before releaseDate; the first value that yields digits wins, and null
        // sources are dropped.
        listOfNotNull(vod.year, vod.releaseDate).forEach { raw ->
            val value = raw.trim()
            if (value.isNotEmpty()) {
                // "2019-05-01" gives "2019" and "2019" gives itself; "20a9" fails the digit test
                // and falls through to releaseDate.
                if (value.length >= 4) {
                    val candidate = value.take(4)
                    if (candidate.all { it.isDigit() }) return candidate
                } else if (value.all { it.isDigit() }) {
                    return value
                }
            }
        }
        // Reached when both sources are missing, blank or non-numeric.
        return null
    }

    /**
     * Load icons for first items after layout
     */
    private fun loadIconsForFirst(count: Int) {
        // E.g. count 12 with 5 items loads positions 0 to 4.
        val limit = min(count, vods.size)
        if (limit == 0) return

        // Posted so the holders exist after the pending layout; positions without a bound holder
        // are skipped.
        recyclerView?.post {
            for (i in 0 until limit) {
                (recyclerView?.findViewHolderForAdapterPosition(i) as? VodViewHolder)?.loadIcon()
            }
        }
    }

    /**
     * Reload the icon of the item at the given position
     */
    fun loadIconAt(position: Int) {
        // Out-of-range positions and positions with no bound holder are ignored.
        if (position in vods.indices) {
            (recyclerView?.findViewHolderForAdapterPosition(position) as? VodViewHolder)?.loadIcon()
        }
    }

    // ====================================
    // CACHE MANAGEMENT
    // ====================================

    /**
     * Clear/reset cache data
     */
    fun resetCaches() {
        // Clears the same three caches as clearAllCaches, in a different order; the next bind
        // reloads from the managers.
        cachedUsername = null
        progressCache.clear()
        favoriteCache.clear()
    }

    fun clearAllCaches() {
        favoriteCache.clear()
        progressCache.clear()
        cachedUsername = null
    }

    /**
     * Progress entries are reloaded lazily by loadProgress on the next bind of each row.
     */
    fun clearProgressCache() {
        try {
            progressCache.clear()
        } catch (_: Exception) { }
    }

    /**
     * Favorites are reloaded from favoriteManager the next time each row is bound.
     */
    fun clearFavoriteCache() {
        favoriteCache.clear()
    }

    // ====================================
    // PROGRESS & USERNAME CACHING
    // ====================================

    /**
     * Load VOD progress from session cache
     */
    private fun loadProgress(vod: VodStream): com.fenriren.zyon.models.VodProgress? {
        // The cache is keyed by streamId alone, while the manager lookup below uses the username
        // and a derived key.
        val vodId = vod.streamId

        // Check session cache first
        if (progressCache.containsKey(vodId)) {
            return progressCache[vodId]
        }

        // Load from progress manager
        val username = getCachedUsername()
        // With no user, null is cached so later binds skip the manager until the cache is cleared.
        if (username.isEmpty()) {
            progressCache[vodId] = null
            return null
        }

        val key = buildProgressKey(vod)
        // Takes the stream id, the username and the title/year/extension key from
        // buildProgressKey.
        val progressEntry = progressManager.getEntry(vod.streamId.toString(), username, key)

        // Missing entries are cached as null the same way as found ones.
        val progress = progressEntry?.let { toVodProgress(it) }
        progressCache[vodId] = progress
        return progress
    }

    /**
     * Get cached username (memoized)
     */
    private fun getCachedUsername(): String {
        // An empty result is stored as "" rather than null, so the callback runs once per cache
        // reset, not once per bind.
        if (cachedUsername == null) {
            cachedUsername = getCurrentUsername?.invoke().orEmpty()
        }
        return cachedUsername!!
    }

    /**
     * Check if VOD is favorited using session cache
     */
    private fun isFavoriteCached(vod: VodStream): Boolean {
        // Without a user no star is shown and nothing is cached.
        val username = getCachedUsername()
        if (username.isEmpty()) return false

        val key = "${username}_${vod.streamId}"
        // Only the first check per key reaches favoriteManager; later binds and cacheFavorite
        // writes go through the map.
        return favoriteCache.getOrPut(key) {
            favoriteManager.isFavoriteVod(vod, username)
        }
    }

    /**
     * Refresh visible icon positions
     */
    private fun refreshVisibleIcons() {
        val rv = recyclerView ?: return
        val lm = rv.layoutManager ?: return
        // Visible range comes only from GridLayoutManager; any other layout manager gives 0..0, so
        // only position 0 is refreshed.
        val first = when (lm) {
            is GridLayoutManager -> lm.findFirstVisibleItemPosition()
            else -> 0
        }
        val last = when (lm) {
            is GridLayoutManager -> lm.findLastVisibleItemPosition()
            else -> 0
        }
        // An empty grid reports NO_POSITION (-1) for both ends, so this loop then checks only
        // index -1, which has no holder.
        if (first <= last) {
            for (i in first..last) {
                (rv.findViewHolderForAdapterPosition(i) as? VodViewHolder)?.loadIconIfVisible()
            }
        }
    }

    /**
     * Convert VodProgressEntry to VodProgress
     */
    private fun toVodProgress(entry: VodProgressManager.VodProgressEntry): com.fenriren.zyon.models.VodProgress {
        // E.g. position 1800 of 3600 gives 0.5; a zero or negative duration gives 0.0 and avoids
        // dividing by zero.
        val pct = if (entry.totalDuration > 0) {
            entry.currentPosition.toDouble() / entry.totalDuration.toDouble()
        } else 0.0

        // id is fixed at 0L because the value is built only for display and never stored.
        return com.fenriren.zyon.models.VodProgress(
            id = 0L,
            username = entry.username,
            streamId = entry.streamId,
            position = entry.currentPosition,
            duration = entry.totalDuration,
            percentage = pct,
            lastWatched = entry.lastWatched,
            completed = entry.isCompleted
        )
    }

    // ====================================
    // VIEW HOLDER
    // ====================================

    inner class VodViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Views are looked up once per holder in itemVod and reused on every bind.
         */
        private val iconView: ImageView = itemView.findViewById(R.id.vodIcon)
        private val favoriteIcon: ImageView = itemView.findViewById(R.id.favoriteIcon)
        private val titleView: TextView = itemView.findViewById(R.id.vodTitle)
        private val ratingView: TextView = itemView.findViewById(R.id.vodRating)
        private val yearView: TextView = itemView.findViewById(R.id.vodYear)
        private val progressBar: ProgressBar = itemView.findViewById(R.id.vodProgress)

        /**
         * Exposed so the favorite_update payload path can change the star without a full bind.
         */
        fun getFavoriteIcon(): ImageView = favoriteIcon

        // Adapter position, or null when not bound
        private val bindingPosition: Int?
            get() = bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }

        /**
         * isSelected and isPlaying are captured by the focus listener set below, so they stay
         * fixed until the next bind.
         */
        fun bind(vod: VodStream, isSelected: Boolean, isPlaying: Boolean) {
            // Title
            titleView.text = vod.title?.takeIf { it.isNotEmpty() } ?: vod.name ?: "Unknown"

            // Icon loading (only if changed); clear the stale image first
            val currentTag = iconView.tag as? String
            // The icon tag holds the URL already requested for this view, which lets a rebind of
            // the same stream skip a reload.
            val newIconUrl = vod.streamIcon
            // Same URL: the current image is kept. Empty URL: goes to the placeholder branch
            // below.
            val shouldLoadIcon = currentTag != newIconUrl && !newIconUrl.isNullOrEmpty()
            if (shouldLoadIcon) {
                // Cancels any request still running for the recycled view so an old poster cannot
                // land on the new row.
                Glide.with(itemView.context).clear(iconView)
                iconView.setImageDrawable(null)
                iconView.alpha = 1f
                // The tag is set before the visibility check, so an off-screen row still records
                // the URL while loadIcon or loadIconIfVisible fetch it later.
                iconView.tag = newIconUrl
                // Load only if visible
                if (isVisibleOnScreen()) {
                    Glide.with(itemView.context)
                        .load(vod.streamIcon)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .skipMemoryCache(false)
                        .listener(object : RequestListener<android.graphics.drawable.Drawable> {
                            override fun onResourceReady(
                                resource: android.graphics.drawable.Drawable,
                                model: Any,
                                target: Target<android.graphics.drawable.Drawable>,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                iconView.alpha = 1f
                                // Returning false lets Glide set the drawable on the view itself.
                                return false
                            }
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<android.graphics.drawable.Drawable>,
                                isFirstResource: Boolean
                            ): Boolean {
                                // Returning true below means this listener handles the failure, so
                                // Glide leaves the view alone and the placeholder stays.
                                iconView.setImageResource(R.drawable.placeholderIcon)
                                iconView.alpha = 1f
                                // A cleared tag lets the next bind with the same URL retry the
                                // load.
                                iconView.tag = null  // Clear tag on error
                                return true
                            }
                        })
                        .dontAnimate()
                        .into(iconView)
                }
            // Fallback when no icon
            } else if (vod.streamIcon.isNullOrEmpty()) {
                // Runs only when the URL is null or empty; a same-URL rebind falls through both
                // branches.
                Glide.with(itemView.context).clear(iconView)
                iconView.setImageResource(R.drawable.placeholderIcon)
                iconView.alpha = 1f
                iconView.tag = null
            }

            // Favorite star icon
            if (isFavoriteCached(vod)) {
                // The star's image and tint are set on every bind because holders are reused
                // across rows.
                favoriteIcon.visibility = View.VISIBLE
                favoriteIcon.setImageResource(R.drawable.favoriteStar)
                favoriteIcon.setColorFilter(
                    ContextCompat.getColor(itemView.context, R.color.accent)
                )
            } else {
                favoriteIcon.visibility = View.GONE
            }

            // Rating
            val rating = vod.rating
            // Zero or negative ratings hide the label; e.g. 7.25 shows as "★ 7.2" or "★ 7.3"
            // depending on the default locale.
            if (rating != null && rating > 0) {
                ratingView.text = "★ ${String.format("%.1f", rating)}"
                ratingView.visibility = View.VISIBLE
            } else {
                ratingView.visibility = View.GONE
            }

            // Year
            if (!vod.year.isNullOrEmpty() && vod.year != "0") {
                yearView.text = vod.year
                yearView.visibility = View.VISIBLE
            } else {
                yearView.visibility = View.GONE
            }

            // Progress bar
            val progress = loadProgress(vod)
            // The bar shows only when hasSignificantProgress is true; a null progress hides it.
            if (progress?.hasSignificantProgress() == true) {
                progressBar.visibility = View.VISIBLE
                progressBar.progress = progress.percentageInt
            } else {
                progressBar.visibility = View.GONE
            }

            // Text color update (selected + playing state)
            if (isPlaying || (isSelected && !isPlaying)) {
                titleView.setTextColor(itemView.context.getColor(R.color.accent))
            } else {
                titleView.setTextColor(itemView.context.getColor(R.color.textDefault))
            }

            // Click listeners
            itemView.setOnClickListener {
                onVodClick(vod)
            }

            // Only ACTION_DOWN of DPAD_CENTER or ENTER is consumed; other keys return false so
            // focus navigation still works.
            itemView.setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN &&
                    (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
                    onVodKeyPressed?.invoke(vod)
                    true
                } else {
                    false
                }
            }

            // Long click listener
            onVodLongClick?.let { longClickCallback ->
                itemView.setOnLongClickListener {
                    longClickCallback(vod)
                    true
                }
            }

            // Focus change listener
            itemView.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    titleView.setTextColor(itemView.context.getColor(R.color.accent))
                    onVodFocusChanged?.invoke(vod)
                } else {
                    // Restore color based on selection/playing state
                    if (!isSelected && !isPlaying) {
                        titleView.setTextColor(itemView.context.getColor(R.color.textDefault))
                    }
                }
            }
        }

        /**
         * Check if the item row is visible on screen
         */
        private fun isVisibleOnScreen(): Boolean {
            // Returns false while the view is detached from its RecyclerView or before a layout
            // manager is set.
            val rv = itemView.parent as? RecyclerView ?: return false
            rv.layoutManager ?: return false

            val rect = itemView.top
            val bot = itemView.bottom
            val top2 = rv.paddingTop
            val bot2 = rv.height - rv.paddingBottom

            // True when the row overlaps the area inside vertical padding; e.g. a view at top 900
            // and bottom 1200 in a list with height 1000 and padding 0 passes, because 1200 > 0
            // and 900 < 1000.
            return bot > top2 && rect < bot2
        }

        /**
         * Load the icon for the currently bound item
         */
        fun loadIcon() {
            // Returns when the holder is unbound, or its position is past the current list.
            val pos = bindingPosition ?: return
            val vod = vods.getOrNull(pos) ?: return

            // Shows the placeholder when there is no URL and returns without starting a request.
            if (vod.streamIcon.isNullOrEmpty()) {
                iconView.setImageResource(R.drawable.placeholderIcon)
                iconView.alpha = 1f
                iconView.tag = null
                return
            }

            // Clear the previous image before loading
            iconView.setImageDrawable(null)
            iconView.alpha = 1f
            iconView.tag = vod.streamIcon

            // Same request setup and failure handling as in bind, but with no visibility check.
            Glide.with(itemView.context)
                .load(vod.streamIcon)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .skipMemoryCache(false)
                .listener(object : RequestListener<android.graphics.drawable.Drawable> {
                    override fun onResourceReady(
                        resource: android.graphics.drawable.Drawable,
                        model: Any,
                        target: Target<android.graphics.drawable.Drawable>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        iconView.alpha = 1f
                        return false
                    }
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<android.graphics.drawable.Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        iconView.setImageResource(R.drawable.placeholderIcon)
                        iconView.alpha = 1f
                        iconView.tag = null  // Clear invalid tag
                        return true
                    }
                })
                .dontAnimate()
                .into(iconView)
        }

        /**
         * Load the icon only when the item is visible on screen
         */
        fun loadIconIfVisible() {
            // Same as loadIcon but returns at once for rows outside the padded viewport; used
            // after scrolling and list updates.
            if (!isVisibleOnScreen()) return

            val pos = bindingPosition ?: return
            val vod = vods.getOrNull(pos) ?: return

            if (vod.streamIcon.isNullOrEmpty()) {
                iconView.setImageResource(R.drawable.placeholderIcon)
                iconView.alpha = 1f
                iconView.tag = null
                return
            }

            iconView.setImageDrawable(null)
            iconView.alpha = 1f
            iconView.tag = vod.streamIcon

            Glide.with(itemView.context)
                .load(vod.streamIcon)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .skipMemoryCache(false)
                .listener(object : RequestListener<android.graphics.drawable.Drawable> {
                    override fun onResourceReady(
                        resource: android.graphics.drawable.Drawable,
                        model: Any,
                        target: Target<android.graphics.drawable.Drawable>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        iconView.alpha = 1f
                        return false
                    }
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<android.graphics.drawable.Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        iconView.setImageResource(R.drawable.placeholderIcon)
                        iconView.alpha = 1f
                        iconView.tag = null
                        return true
                    }
                })
                .dontAnimate()
                .into(iconView)
        }
    }

    // ====================================
    // SEARCH FUNCTIONALITY
    // ====================================

    /**
     * Search VODs by title or name
     */
    fun searchVods(query: String, allVods: List<VodStream>) {
        // An empty query shows the whole allVods list.
        val filtered = if (query.isNotEmpty()) {
            // Case-insensitive substring match on title or name, e.g. "star" matches "Lone Star";
            // null fields count as empty strings.
            allVods.filter { vod ->
                val title = vod.title ?: ""
                val name = vod.name ?: ""
                title.contains(query, ignoreCase = true) ||
                        name.contains(query, ignoreCase = true)
            }
        } else {
            allVods
        }
        // Goes through updateVods, so the selection carries over by streamId when the matched item
        // is still present.
        updateVods(filtered)
    }

    // ====================================
    // FAVORITE MANAGEMENT
    // ====================================

    /**
     * Update favorite status for specific position
     */
    fun updateFavoriteAt(position: Int, isFavorite: Boolean) {
        // Uses a payload so only the favorite icon is rebound
        try {
            // Out-of-range positions are ignored.
            if (position in vods.indices) {
                val vod = vods[position]
                val streamId = vod.streamId.toString()
                // Updates internal cache for synchronization
                cacheFavorite(getCachedUsername(), streamId, isFavorite)
                // The payload makes onBindViewHolder update only the star instead of calling bind.
                notifyItemChanged(position, "favorite_update")
            }
        } catch (_: Exception) { }
    }

    /**
     * Cache favorite status
     */
    fun cacheFavorite(username: String, streamId: String, isFavorite: Boolean) {
        // Must match the key format in isFavoriteCached, or bind would not see this value.
        val key = "${username}_${streamId}"
        favoriteCache[key] = isFavorite
    }

    // ====================================
    // SELECTION MANAGEMENT
    // ====================================

    /**
     * Select position and notify selection change
     */
    fun selectPosition(position: Int) {
        try {
            // The old index is kept so both the old and new rows can be rebound.
            val old = selectedPosition
            // Invalid positions, including NO_POSITION from clearSelection, clear the selection.
            selectedPosition = if (position in vods.indices) position else RecyclerView.NO_POSITION

            // Post to ensure UI thread–safe notify
            Handler(Looper.getMainLooper()).post {
                try {
                    // Rebinding the old row drops its highlight.
                    if (old != RecyclerView.NO_POSITION && old < vods.size) {
                        notifyItemChanged(old)
                    }
                    if (selectedPosition != RecyclerView.NO_POSITION && selectedPosition < vods.size) {
                        notifyItemChanged(selectedPosition)
                        // Re-notify focus for the new selection
                        onVodFocusChanged?.invoke(vods[selectedPosition])
                    }
                } catch (_: Exception) { }
            }
        } catch (_: Exception) { }
    }

    /**
     * Set selected position with validation
     */
    private fun setSelectedPosition(position: Int) {
        try {
            selectedPosition = if (position in vods.indices) {
                position
            } else {
                RecyclerView.NO_POSITION
            }
        } catch (_: Exception) { }
    }

    /**
     * Clear selection
     */
    fun clearSelection() {
        // Passes NO_POSITION, so only the old selected row is rebound and no focus callback fires.
        selectPosition(RecyclerView.NO_POSITION)
    }

    /**
     * Set selected VOD ID and update visual indicators
     */
    fun setSelectedVodId(vodId: Long?) {
        val oldVodId = selectedVodId
        selectedVodId = vodId

        // Setting the same id again causes no rebind.
        if (oldVodId != vodId) {
            // Find positions of the old and new VOD IDs
            val previousPosition = vods.indexOfFirst { it.streamId == oldVodId }
            val newPosition = vods.indexOfFirst { it.streamId == vodId }

            // Rebind both items so the playing state updates visually
            if (previousPosition != -1) notifyItemChanged(previousPosition)
            if (newPosition != -1) notifyItemChanged(newPosition)
        }
    }

    /**
     * Get currently selected position
     */
    fun getSelectedPosition(): Int = selectedPosition


    // ====================================
    // PUBLIC HELPER FUNCTIONS
    // ====================================

    /**
     * Update VODs list with DiffUtil for efficient updates
     */
    fun updateVods(newVods: List<VodStream>) {
        // The old reference is captured before the swap because the diff callback compares the two
        // lists.
        val oldVods = vods
        val newSize = newVods.size

        // A. Preserve previous selection by streamId
        val prevSelectedId = if (selectedPosition in oldVods.indices) {
            oldVods[selectedPosition].streamId
        } else null

        // B. Reset progress cache (will load new from manager)
        progressCache.clear()

        // C. DiffUtil callback
        val diffCallback = object : DiffUtil.Callback() {
            // Items match by streamId and have the same contents by equals, so a changed field
            // rebinds the row without a remove and insert.
            override fun getOldListSize() = oldVods.size
            override fun getNewListSize() = newVods.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return oldVods[oldItemPosition].streamId == newVods[newItemPosition].streamId
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return oldVods[oldItemPosition] == newVods[newItemPosition]
            }
        }

        // true turns on move detection, which costs more for large lists.
        val diff = DiffUtil.calculateDiff(diffCallback, true)

        // D. Update data
        vods = newVods

        // E. Restore previous selection by streamId
        selectedPosition = prevSelectedId?.let { id ->
            newVods.indexOfFirst { it.streamId == id }.takeIf { it >= 0 } ?: RecyclerView.NO_POSITION
        } ?: RecyclerView.NO_POSITION

        // F. Dispatch updates to this adapter
        diff.dispatchUpdatesTo(this)

        // G. Determine if animations should be used
        val shouldAnimate = newSize <= 1500 && animationsEnabled

        // H. Post twice so the work runs after the new layout pass
        recyclerView?.post {
            recyclerView?.post {
                refreshVisibleIcons()

                // Selects the first item only when no selection survived the update.
                if (shouldAnimate && newVods.isNotEmpty() && selectedPosition == RecyclerView.NO_POSITION) {
                    // Select and show the first item
                    selectedPosition = 0
                    (recyclerView?.findViewHolderForAdapterPosition(0) as? VodViewHolder)?.loadIcon()
                    // Rebinding row 0 applies the selected highlight and focus callback to the new
                    // first item.
                    notifyItemChanged(0)
                    onVodFocusChanged?.invoke(newVods[0])
                }

                // Load icons for first 12 items
                loadIconsForFirst(12)
            }
        }
    }

    /**
     * Toggle animations on/off
     */
    fun setAnimationsEnabled(enabled: Boolean) {
        // Read only in updateVods, where it gates the auto-selection of the first item.
        animationsEnabled = enabled
    }

    // ====================================
    // RECYCLERVIEW LIFECYCLE
    // ====================================

    override fun onAttachedToRecyclerView(rv: RecyclerView) {
        super.onAttachedToRecyclerView(rv)
        // Kept so helpers can find holders and post work; cleared in onDetachedFromRecyclerView.
        recyclerView = rv

        // Setup scroll listeners
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                super.onScrollStateChanged(rv, newState)
                // Icons skipped during scrolling are loaded once the list stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    refreshVisibleIcons()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Infinite scroll detection
                val layoutManager = recyclerView.layoutManager as? GridLayoutManager ?: return
                val onLoadMore = onLoadMoreData ?: return

                val totalItemCount = layoutManager.itemCount
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

                val threshold = 20  // Load when 20 items from end

                // E.g. 100 items with last visible 80 triggers, because 80 ≥ 100 − 20; it fires on
                // every scroll event inside that zone.
                if (totalItemCount > 0 && lastVisibleItem >= totalItemCount - threshold) {
                    // The listener should handle checks like isLoading and hasMoreData
                    onLoadMore()
                }
            }
        })
    }

    override fun onDetachedFromRecyclerView(rv: RecyclerView) {
        super.onDetachedFromRecyclerView(rv)
        recyclerView = null
    }

    // ====================================
    // RECYCLERVIEW ADAPTER IMPLEMENTATION
    // ====================================

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VodViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView adds the view itself.
        val view = inflater.inflate(R.layout.itemVod, parent, false)
        return VodViewHolder(view)
    }

    override fun onBindViewHolder(holder: VodViewHolder, position: Int, payloads: MutableList<Any>) {
        // Only the favorite_update payload takes the partial path; any other payload falls through
        // to a full bind.
        if (payloads.isNotEmpty() && payloads.contains("favorite_update")) {
            // Fast partial update: only the favorite icon
            val vod = vods[position]

            if (isFavoriteCached(vod)) {
                holder.getFavoriteIcon().visibility = View.VISIBLE
                holder.getFavoriteIcon().setImageResource(R.drawable.favoriteStar)
                holder.getFavoriteIcon().setColorFilter(
                    ContextCompat.getColor(holder.itemView.context, R.color.accent)
                )
            } else {
                holder.getFavoriteIcon().visibility = View.GONE
            }
        } else {
            val vod = vods[position]
            // Each row is playing when its streamId equals selectedVodId.
            val isPlaying = selectedVodId == vod.streamId
            holder.bind(
                vod,
                isSelected = position == selectedPosition,
                isPlaying = isPlaying
            )
        }
    }

    override fun onBindViewHolder(holder: VodViewHolder, position: Int) {
        try {
            // Positions outside the list are skipped, so the holder keeps its previous content.
            if (position in vods.indices) {
                val vod = vods[position]

                val vodId = vod.streamId
                val isPlaying = selectedVodId == vodId

                holder.bind(
                    vod,
                    isSelected = position == selectedPosition,
                    isPlaying = isPlaying
                )
            }
        } catch (e: Exception) {
        }
    }

    override fun getItemCount(): Int = vods.size

    // Stable IDs from streamId
    override fun getItemId(position: Int): Long {
        // The id is the streamId, matching the identity DiffUtil uses; NO_ID for positions out of
        // range.
        val id = if (position in vods.indices) {
            vods[position].streamId
        } else {
            RecyclerView.NO_ID
        }
        return id
    }

}
