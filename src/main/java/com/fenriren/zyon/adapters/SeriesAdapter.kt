/*
 * Shows a grid of series: each SeriesStream is bound into a holder that shows title, cover,
 * favorite icon, rating and year, with click, key, long-click and focus callbacks. The selected
 * item is tracked by position; setSeries diffs the old and new lists by seriesId, moves the
 * selection to wherever the selected series now sits, and then, after two main-thread posts,
 * reloads visible covers, may select item 0 and prefetches covers. A scroll listener asks for more
 * data near the end of the list and reloads visible covers when scrolling stops. Favorite states
 * are cached per username and seriesId, so callers must invalidate the cache when the user or
 * favorites change. Each cover view's tag holds the URL last requested for it, which lets bind
 * skip reloading an unchanged cover.
 */
package com.fenriren.zyon.adapters

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.fenriren.zyon.R
import com.fenriren.zyon.models.SeriesStream
import com.fenriren.zyon.utils.SeriesFavoriteManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import android.graphics.drawable.Drawable

/**
 * Adapter for the series grid.
 * - setHasStableIds(true): item ids are the series ids
 * - Scroll listener: infinite loading (loads more series when near end)
 * - prefetchCovers(): loads the covers of the first 12 series on data change
 * - refreshVisibleHolders(): reloads covers of the visible items when scrolling stops
 * - DiffUtil for list updates
 */
class SeriesAdapter(
    private val onSeriesClick: (SeriesStream) -> Unit,
    private val onSeriesLongClick: ((SeriesStream) -> Unit)? = null,
    private val onSeriesFocusChanged: ((SeriesStream) -> Unit)? = null,
    private val getCurrentUsername: (() -> String?)? = null,
    private val onSeriesKeyPressed: ((SeriesStream) -> Unit)? = null,
    private val onLoadMoreData: (() -> Unit)? = null,
    private val favoriteManager: SeriesFavoriteManager
) : RecyclerView.Adapter<SeriesAdapter.SeriesViewHolder>() {

    /**
     * Stable ids let RecyclerView keep the same holder for a series across setSeries updates;
     * getItemId supplies the seriesId, so each seriesId should appear only once in the list.
     */
    init {
        setHasStableIds(true) // item ids are the series ids
    }

    /**
     * Replaced as a whole by setSeries and never changed in place; every position check is made
     * against its current size.
     */
    private var series = listOf<SeriesStream>()
    /** Position of the selected item, or -1 */
    private var selectedPosition: Int = -1
    /**
     * Null means the username has not been looked up yet; an empty string means the lookup gave
     * nothing.
     */
    private var cachedUsername: String? = null
    /**
     * Maps "username_seriesId" to the favorite state. isFavorite fills it lazily,
     * onFavoriteChanged drops single entries, and the cache methods clear it.
     */
    private val favoriteCache = mutableMapOf<String, Boolean>()

    fun getSelectedPosition(): Int = selectedPosition

    /** Store RecyclerView reference for prefetch and refresh operations */
    private var recyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        // The listener stays on the RecyclerView; it reads onLoadMoreData and calls
        // refreshVisibleHolders on this adapter.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    refreshVisibleHolders()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Load-more works only with a GridLayoutManager and a non-null onLoadMoreData
                // callback.
                val layoutManager = recyclerView.layoutManager as? GridLayoutManager ?: return
                val loadMore = onLoadMoreData ?: return
                val totalItemCount = layoutManager.itemCount
                val lastVisible = layoutManager.findLastVisibleItemPosition()
                // With 200 items, a last visible position of 180 or more triggers loading. The
                // check runs on every scroll event inside that window, so onLoadMoreData can be
                // called many times in a row and must tolerate repeated calls.
                if (totalItemCount > 0 && lastVisible >= totalItemCount - 20) {
                    loadMore()
                }
            }
        })
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // With the reference gone, prefetch, refresh and the posted work in setSeries do nothing.
        this.recyclerView = null
    }

    /**
     * Prefetches cover images for the first [count] series items.
     */
    private fun prefetchCovers(count: Int) {
        // For count 12 and a 5-item list, end is 5; an empty list returns at once.
        val end = minOf(count, series.size)
        if (end == 0) return

        // Posting defers the work until after pending layout, so holders for the first positions
        // can exist when they are looked up.
        recyclerView?.post {
            loadCoversUpTo(end)
        }
    }

    /**
     * Loads Glide covers for the items from index 0 up to [end].
     */
    private fun loadCoversUpTo(end: Int) {
        // findViewHolderForAdapterPosition gives null for positions without a laid-out holder, so
        // only those positions get a cover here.
        for (i in 0 until end) {
            val holder = recyclerView?.findViewHolderForAdapterPosition(i) as? SeriesViewHolder
            holder?.bindCover()
        }
    }

    // Get username with caching
    private fun getUsername(): String {
        if (cachedUsername == null) {
            // If the callback is absent or returns null, "" is cached, and isFavorite stays false
            // until the cache is invalidated.
            cachedUsername = getCurrentUsername?.invoke() ?: ""
        }
        // Non-null here because the branch above assigned it.
        return cachedUsername!!
    }

    // Check if series is favorite with caching
    private fun isFavorite(seriesStream: SeriesStream): Boolean {
        val username = getUsername()
        // Without a user, no favorite state is looked up or cached.
        if (username.isEmpty()) return false

        // For username "u1" and seriesId 42, the key is "u1_42".
        val cacheKey = "${username}_${seriesStream.seriesId}"
        // The manager is queried only on the first lookup of a key; later changes in the manager
        // go unseen until the entry is removed.
        return favoriteCache.getOrPut(cacheKey) {
            favoriteManager.isFavorite(seriesStream, username)
        }
    }

    // Same as invalidateCache()
    fun resetCache() {
        invalidateCache()
    }

    // Clears the cached username and favorite states
    fun invalidateCache() {
        // The next isFavorite call invokes getCurrentUsername again, so this should follow a user
        // switch or a bulk change to favorites.
        cachedUsername = null
        favoriteCache.clear()
    }

    // Clears the cached favorite states and username
    fun clearCache() {
        favoriteCache.clear()
        cachedUsername = null
    }

    /**
     * A position outside the list clears the selection, for example -1 or series.size.
     */
    fun onSelectionChanged(position: Int) {
        try {
            // The old position is kept so its highlight can be removed once the new one is set.
            val previous = selectedPosition
            selectedPosition = if (position >= 0 && position < series.size) {
                position
            } else {
                -1
            }

            // Rebind the previous and the new selection on the main thread
            Handler(Looper.getMainLooper()).post {
                // The posted block reads selectedPosition and series when it runs, not when it was
                // posted, so a later selection change or list swap decides what is rebound.
                try {
                    if (previous != -1 && previous < series.size) {
                        notifyItemChanged(previous)
                    }
                    if (selectedPosition != -1 && selectedPosition < series.size) {
                        notifyItemChanged(selectedPosition)
                        // The focus callback fires only for a selection that is valid at that
                        // moment.
                        onSeriesFocusChanged?.invoke(series[selectedPosition])
                    }
                } catch (e: Exception) {
                    // Silent error handling
                }
            }
        } catch (e: Exception) {
            // Silent error handling
        }
    }

    /**
     * Drops the cached favorite state of the item at [position] and rebinds its favorite icon
     */
    fun onFavoriteChanged(position: Int, isFavorite: Boolean) {
        // Positions outside the list are ignored.
        if (position in series.indices) {
            val username = cachedUsername
            // Only the cached username is read; if none has been resolved yet, the whole cache is
            // dropped.
            if (!username.isNullOrEmpty()) {
                val cacheKey = "${username}_${series[position].seriesId}"
                favoriteCache.remove(cacheKey)
            } else {
                favoriteCache.clear() // fallback
            }

            // Update the specific item
            notifyItemChanged(position, "favorite_update")
        }
    }
    
    /**
     * Reloads the covers of all visible items
     */
    private fun refreshVisibleHolders() {
        val rv = recyclerView ?: return
        val lm = rv.layoutManager ?: return
        // A layout manager that is not a GridLayoutManager gives the range 0..0.
        val start = (lm as? GridLayoutManager)?.findFirstVisibleItemPosition() ?: 0
        val end = (lm as? GridLayoutManager)?.findLastVisibleItemPosition() ?: 0
        for (i in start..end) {
            (rv.findViewHolderForAdapterPosition(i) as? SeriesViewHolder)?.reloadVisibleCover()
        }
    }

    /**
     * The list is swapped, the selection is remapped by seriesId, changes are sent out through
     * DiffUtil, and cover and selection work is deferred to the main thread.
     */
    fun setSeries(newSeries: List<SeriesStream>) {
        val oldSeries = series
        val oldSize = oldSeries.size
        // The selected series is captured by id before the swap, because positions can shift.
        val selectedSeriesId = if (selectedPosition in 0..<oldSize) oldSeries[selectedPosition].seriesId else null

        // The diff runs on the calling thread; the second argument, true, turns on move detection.
        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldSeries.size
            override fun getNewListSize() = newSeries.size
            // Items match by seriesId, and their contents match by == on the whole SeriesStream,
            // so changed fields trigger a rebind.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                oldSeries[oldItemPosition].seriesId == newSeries[newItemPosition].seriesId
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                oldSeries[oldItemPosition] == newSeries[newItemPosition]
        }, true)

        // series must hold the new list before dispatchUpdatesTo, so that getItemCount and any
        // binds read the new data.
        series = newSeries

        // Preserve cached selection if series ID is still present
        selectedPosition = if (selectedSeriesId != null) {
            // If the selected id 7 moved from position 3 to 10, the selection becomes 10; if it
            // was removed, the selection becomes -1.
            val newIndex = newSeries.indexOfFirst { it.seriesId == selectedSeriesId }
            if (newIndex != -1) newIndex else -1
        } else {
            -1
        }

        // Sends insert, remove, move and change notifications; with stable ids, moved items keep
        // their holders.
        diffResult.dispatchUpdatesTo(this)

        // The first item is auto-selected only for lists of at most 1500 items.
        val isSmallList = newSeries.size <= 1500
        val hasSelection = selectedPosition != -1

        // The nested post runs the work behind tasks queued by the time the outer post runs,
        // giving layout a chance to create holders.
        recyclerView?.post {
            recyclerView?.post {
                refreshVisibleHolders()
                // hasSelection was captured when setSeries ran. Item 0 is selected only if the new
                // list had no selection carried over.
                if (isSmallList && newSeries.isNotEmpty() && !hasSelection) {
                    selectedPosition = 0
                    val holder = recyclerView?.findViewHolderForAdapterPosition(0) as? SeriesViewHolder
                    holder?.bindCover()
                    notifyItemChanged(0)
                    onSeriesFocusChanged?.invoke(newSeries[0])
                }
                // Covers for up to 12 leading items are requested in a further post.
                prefetchCovers(12)
            }
        }
    }

    override fun getItemCount() = series.size

    override fun getItemId(position: Int): Long {
        return if (position >= 0 && position < series.size) {
            series[position].seriesId
        } else {
            // Positions outside the list have no id.
            RecyclerView.NO_ID
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeriesViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_series, parent, false)
        return SeriesViewHolder(view)
    }

    override fun onBindViewHolder(holder: SeriesViewHolder, position: Int) {
        // Out-of-range binds are skipped, and exceptions from bind are swallowed, so the holder
        // keeps its earlier content.
        if (position < 0 || position >= series.size) {
            return
        }
        try {
            holder.bind(series[position], position == selectedPosition)
        } catch (e: Exception) {
            // Silent error handling
        }
    }

    override fun onBindViewHolder(holder: SeriesViewHolder, position: Int, payloads: MutableList<Any>) {
        // Any payload list that contains the marker takes the partial path, even if other payloads
        // are present; an empty list means a full rebind.
        if (payloads.isEmpty() || !payloads.contains("favorite_update")) {
            // Full bind
            holder.bind(series[position], position == selectedPosition)
        } else {
            // Partial update - only favorite icon
            val isFavorite = isFavorite(series[position])
            if (isFavorite) {
                holder.favoriteIcon.visibility = View.VISIBLE
                holder.favoriteIcon.setImageResource(R.drawable.ic_favorite)
                holder.favoriteIcon.setColorFilter(
                    ContextCompat.getColor(holder.itemView.context, R.color.highlight)
                )
            } else {
                holder.favoriteIcon.visibility = View.GONE
            }
        }
    }

    /**
     * An inner class, so holders read the adapter's series, selectedPosition, caches and
     * callbacks.
     */
    inner class SeriesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val coverImage: ImageView = itemView.findViewById<ImageView>(R.id.series_cover)
        private val titleView: TextView = itemView.findViewById<TextView>(R.id.series_title)
        private val ratingView: TextView = itemView.findViewById<TextView>(R.id.series_rating)
        private val yearView: TextView = itemView.findViewById<TextView>(R.id.series_year)
        /**
         * Public so the partial bind in the adapter can update it directly.
         */
        val favoriteIcon: ImageView = itemView.findViewById<ImageView>(R.id.favorite_icon)

        /**
         * Position of this holder, or null when it has none.
         */
        private val bindingPosition: Int?
            get() {
                // NO_POSITION means the holder is not bound to an item, for example while updates
                // are pending or after removal.
                val pos = bindingAdapterPosition
                return if (pos != RecyclerView.NO_POSITION) pos else null
            }

        /**
         * Returns true only if the view is part of an attached RecyclerView and
         * within the visible vertical bounds of that RecyclerView.
         */
        private fun isVisibleOnScreen(): Boolean {
            // Only a view attached directly to a RecyclerView counts as visible.
            val rv = itemView.parent as? RecyclerView ?: return false
            if (rv.layoutManager == null) return false
            val top = itemView.top
            val bottom = itemView.bottom
            val recyclerTop = rv.paddingTop
            val recyclerBottom = rv.height - rv.paddingBottom
            // With a 1000 px tall RecyclerView and no padding, an item from top 990 to bottom 1290
            // counts as visible, because any overlap is enough.
            return bottom > recyclerTop && top < recyclerBottom
        }

        fun bind(seriesStream: SeriesStream, isSelected: Boolean) {
            // A null or blank title falls back to name.
            titleView.text = seriesStream.title?.takeIf { it.isNotBlank() } ?: seriesStream.name

            // Guard: only reload if the cover URL has changed
            val currentCover = coverImage.tag as? String
            val newCover = seriesStream.cover

            // A new, non-empty URL resets the view and loads only when the item is on screen; a
            // null or empty URL shows the placeholder; an unchanged URL leaves the image alone.
            // Off-screen items get the tag without a load, so their covers come from bindCover or
            // reloadVisibleCover, which ignore the tag.
            if (currentCover != newCover && !newCover.isNullOrEmpty()) {
                // Cover changed - load new image
                Glide.with(itemView.context).clear(coverImage)
                coverImage.setImageDrawable(null)
                coverImage.alpha = 1.0f
                coverImage.tag = seriesStream.cover
                if (isVisibleOnScreen()) {
                    Glide.with(itemView.context)
                        .load(seriesStream.cover)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .skipMemoryCache(false)
                        .dontAnimate()
                        .into(coverImage)
                }
            } else if (newCover.isNullOrEmpty()) {
                Glide.with(itemView.context).clear(coverImage)
                coverImage.setImageResource(R.drawable.cover_placeholder)
                coverImage.alpha = 1.0f
                coverImage.tag = null
            }
            // If an unchanged cover is set, don't reload - just update other properties

            // Set favorite icon with caching
            if (isFavorite(seriesStream)) {
                favoriteIcon.visibility = View.VISIBLE
                favoriteIcon.setImageResource(R.drawable.ic_favorite)
                favoriteIcon.setColorFilter(
                    ContextCompat.getColor(itemView.context, R.color.highlight)
                )
            } else {
                favoriteIcon.visibility = View.GONE
            }

            // Non-numeric, zero or negative ratings hide the view; "7.456" becomes "★ 7.5".
            // String.format uses the default locale, so the decimal separator can be a comma.
            val rating = seriesStream.rating?.toDoubleOrNull()
            if (rating != null && rating > 0) {
                val ratingStr = String.format("%.1f", rating)
                ratingView.text = "★ $ratingStr"
                ratingView.visibility = View.VISIBLE
            } else {
                ratingView.visibility = View.GONE
            }

            val year = seriesStream.year
            // A year of "0" is treated as missing.
            if (!year.isNullOrEmpty() && year != "0") {
                yearView.text = seriesStream.year
                yearView.visibility = View.VISIBLE
            } else {
                yearView.visibility = View.GONE
            }

            // Title color reflects the selection
            titleView.setTextColor(
                itemView.context.getColor(
                    if (isSelected) {
                        R.color.highlight
                    } else {
                        R.color.text_default
                    }
                )
            )

            // Click, key, long-click and focus listeners for the bound item
            itemView.setOnClickListener { view ->
                onSeriesClick(seriesStream)
            }

            // Only the ACTION_DOWN of DPAD_CENTER or ENTER is consumed; the matching ACTION_UP and
            // other keys pass on.
            itemView.setOnKeyListener { view, keyCode, event ->
                if (event.action == android.view.KeyEvent.ACTION_DOWN) {
                    when (keyCode) {
                        android.view.KeyEvent.KEYCODE_DPAD_CENTER,
                        android.view.KeyEvent.KEYCODE_ENTER -> {
                            onSeriesKeyPressed?.invoke(seriesStream)
                            true
                        }
                        else -> false
                    }
                } else {
                    false
                }
            }

            // A long-click listener is set only when a callback was given.
            onSeriesLongClick?.let { longClickCallback ->
                itemView.setOnLongClickListener { view ->
                    longClickCallback(seriesStream)
                    true
                }
            }

            // isSelected is the value from this bind; losing focus keeps the highlight only on the
            // item selected at bind time.
            itemView.setOnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    titleView.setTextColor(
                        itemView.context.getColor(R.color.highlight)
                    )
                    onSeriesFocusChanged?.invoke(seriesStream)
                } else if (!isSelected) {
                    // Only reset the color if the item is not the selected one
                    titleView.setTextColor(
                        itemView.context.getColor(R.color.text_default)
                    )
                }
            }
        }

        /**
         * Loads the cover whatever its visibility or tag; prefetchCovers and setSeries call it for
         * the leading items.
         */
        fun bindCover() {
            // An unbound holder, or a position past the end of the current list, is ignored.
            val pos = bindingPosition ?: return
            val stream = series.getOrNull(pos) ?: return
            if (stream.cover.isNullOrEmpty()) {
                coverImage.setImageResource(R.drawable.cover_placeholder)
                coverImage.alpha = 1.0f
                coverImage.tag = null
                return
            }
            coverImage.setImageDrawable(null)
            coverImage.alpha = 1.0f
            coverImage.tag = stream.cover
            Glide.with(itemView.context)
                .load(stream.cover)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .skipMemoryCache(false)
                .dontAnimate()
                .into(coverImage)
        }

        /**
         * Reloads the cover image when the item is on screen, falling back to the
         * placeholder if loading fails. Used by refreshVisibleHolders().
         */
        fun reloadVisibleCover() {
            // Off-screen holders keep what they have and are loaded later by bind or by another
            // refresh.
            if (!isVisibleOnScreen()) return
            val pos = bindingPosition ?: return
            val stream = series.getOrNull(pos) ?: return
            if (stream.cover.isNullOrEmpty()) {
                coverImage.setImageResource(R.drawable.cover_placeholder)
                coverImage.alpha = 1.0f
                coverImage.tag = null
                return
            }
            coverImage.setImageDrawable(null)
            coverImage.alpha = 1.0f
            coverImage.tag = stream.cover
            Glide.with(itemView.context)
                .load(stream.cover)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .skipMemoryCache(false)
                .listener(object : RequestListener<Drawable> {
                    // Returning true marks the failure as handled, so Glide does not apply its own
                    // error handling to the view, and the placeholder set here stays.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        coverImage.setImageResource(R.drawable.cover_placeholder)
                        coverImage.alpha = 1.0f
                        coverImage.tag = null
                        return true
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        coverImage.alpha = 1.0f
                        // Returning false lets Glide put the loaded drawable into coverImage.
                        return false
                    }
                })
                .dontAnimate()
                .into(coverImage)
        }
    }
}
