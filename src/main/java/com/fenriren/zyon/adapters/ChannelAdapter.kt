/*
 * Shows live channels in a RecyclerView, sorted and filtered, with two separate highlights: a
 * selected row kept as an index and a playing channel kept as a streamId. Lists come in through
 * filterChannels or submitChannels. They are sorted by the current SortMode and handed to an
 * AsyncListDiffer, which diffs them off the main thread before the rows change. setSortMode
 * re-sorts the last list submitted. Each view holder loads the icon with Glide and reads favorite
 * ids from SharedPreferences on every bind. It scrolls overlong titles while the row is
 * highlighted or focused, and reports clicks, long clicks and focus through the constructor
 * callbacks.
 */
package com.fenriren.zyon.adapters

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.fenriren.zyon.R
import com.fenriren.zyon.models.LiveStream
import com.bumptech.glide.Glide
import java.util.Comparator
import java.util.Locale

class ChannelAdapter(
    private val onChannelClick: (LiveStream) -> Unit,
    private val onChannelLongClick: ((LiveStream) -> Unit)? = null,
    private val onChannelFocusChanged: ((LiveStream?) -> Unit)? = null,
    private val getFavoritesPrefs: (() -> SharedPreferences)? = null,
    // The account's key, favorite_channels_<user_portal>, the one CacheManager clears
    private val favoritesKey: String = "favorite_channels"
) : RecyclerView.Adapter<ChannelAdapter.ChannelViewHolder>() {

    /**
     * Rows are matched by streamId, so the same channel with changed fields is updated in place
     * rather than removed and inserted; content is compared with LiveStream's equals.
     */
    private val diffCallback = object : DiffUtil.ItemCallback<LiveStream>() {
        override fun areItemsTheSame(oldItem: LiveStream, newItem: LiveStream): Boolean =
            oldItem.streamId == newItem.streamId
        override fun areContentsTheSame(oldItem: LiveStream, newItem: LiveStream): Boolean =
            oldItem == newItem
    }

    /**
     * Holds the list the RecyclerView actually shows; submitList diffs in the background, so
     * currentChannels can lag behind submittedChannels until the result is dispatched to this
     * adapter.
     */
    private val differ = AsyncListDiffer(this, diffCallback)
    /**
     * Index into currentChannels of the row highlighted by setSelectedPosition; -1 means none, and
     * every submitChannels call resets it.
     */
    private var selectedPosition = -1
    private var sortMode = SortMode.DEFAULT
    // ID of the channel that is currently playing
    private var selectedChannelId: Long? = null

    private val currentChannels: List<LiveStream> 
        get() = differ.currentList
    // The list last handed to the differ; setSortMode re-sorts it even before its diff is applied.
    private var submittedChannels: List<LiveStream> = emptyList()

    enum class SortMode {
        DEFAULT,
        ALPHABETICAL
    }

    init {
        // getItemId returns streamId, so this relies on each streamId appearing once per list.
        setHasStableIds(true)
    }

    /**
     * A null num is treated as Int.MAX_VALUE and goes last, e.g. nums 3, null, 1 sort as 1, 3,
     * null; two nulls compare equal.
     */
    private class NumberComparator : Comparator<LiveStream> {
        override fun compare(a: LiveStream, b: LiveStream): Int {
            val aNum = a.num ?: Int.MAX_VALUE
            val bNum = b.num ?: Int.MAX_VALUE
            return aNum.compareTo(bNum)
        }
    }

    /**
     * Case is ignored by lowercasing in the given locale, and a null name becomes the empty string
     * and sorts first; the order is String.compareTo's character order, not a collator.
     */
    private class NameComparator(
        private val locale: Locale
    ) : Comparator<LiveStream> {
        override fun compare(a: LiveStream, b: LiveStream): Int {
            val aName = a.name?.lowercase(locale) ?: ""
            val bName = b.name?.lowercase(locale) ?: ""
            return aName.compareTo(bName)
        }
    }
    
    /**
     * The name is consulted only when the wrapped comparator returns 0, e.g. two channels with the
     * same num, or both null.
     */
    private class ThenByNameComparator(
        private val comparator: Comparator<LiveStream>,
        private val locale: Locale
    ) : Comparator<LiveStream> {
        override fun compare(a: LiveStream, b: LiveStream): Int {
            val primaryComparison = comparator.compare(a, b)
            if (primaryComparison != 0) {
                return primaryComparison
            }
            
            // Secondary sort by name
            val aName = a.name?.lowercase(locale) ?: ""
            val bName = b.name?.lowercase(locale) ?: ""
            return aName.compareTo(bName)
        }
    }

    /**
     * sortedWith returns a new, stable-sorted list. In DEFAULT mode, B(null), A(null), Z(2)
     * becomes Z, A, B: the number comes first and the name breaks ties.
     */
    private fun sortChannels(channels: List<LiveStream>): List<LiveStream> {
        val locale = Locale.getDefault()
        return when (sortMode) {
            SortMode.DEFAULT -> channels.sortedWith(
                ThenByNameComparator(NumberComparator(), locale)
            )
            SortMode.ALPHABETICAL -> channels.sortedWith(
                NameComparator(locale)
            )
        }
    }



    /**
     * An empty query passes the whole list through. Otherwise a row is kept if its name contains
     * the query in any case, so a channel with a null name drops out for every non-empty query.
     */
    fun filterChannels(query: String, allChannels: List<LiveStream>) {
        val filtered = if (query.isEmpty()) {
            allChannels
        } else {
            allChannels.filter { channel ->
                channel.name.orEmpty().contains(query, ignoreCase = true)
            }
        }
        submitChannels(filtered)
    }

    /**
     * Searches the displayed list, not the last submitted one, and returns -1 when the id is
     * absent.
     */
    fun indexOfChannel(channelId: Long): Int {
        return currentChannels.indexOfFirst { it.streamId == channelId }
    }

    /**
     * Marks the playing channel by id and rebinds both the previous and the new playing rows. A
     * null id clears only the playing mark and keeps selectedPosition, while a non-null id also
     * resets selectedPosition to -1.
     */
    fun setSelectedChannel(channelId: Long?) {
        // Find the previous selected position before updating
        val prevSelectedPos = currentChannels.indexOfFirst { it.streamId == selectedChannelId }
        
        // Update the selected channel ID
        selectedChannelId = channelId
        
        // Find the new selected position
        val newSelectedPos = currentChannels.indexOfFirst { it.streamId == channelId }
        
        // Only clear selectedPosition if we're actually selecting a channel
        if (channelId != null) {
            selectedPosition = -1
        }
        
        // Update visuals for previously selected item
        if (prevSelectedPos != -1) {
            notifyItemChanged(prevSelectedPos)
        }
        
        // Update visuals for newly selected item
        if (newSelectedPos != -1) {
            notifyItemChanged(newSelectedPos)
        }
    }

    /**
     * The new index is stored even when it is out of range, but only in-range rows are rebound;
     * the old row is rebound as well, so the index highlight moves rather than spreads.
     */
    fun setSelectedPosition(position: Int) {
        try {
            val prevPosition = selectedPosition
            selectedPosition = position

            // Positions are checked against the displayed size, since a stored index may come from
            // a longer list shown earlier.
            if (prevPosition != -1 && prevPosition < currentChannels.size) {
                notifyItemChanged(prevPosition)
            }

            if (position != -1 && position < currentChannels.size) {
                notifyItemChanged(position)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Re-sorts the last submitted list in place of resubmitting it, carrying the highlighted row
     * over by streamId so it stays on the same channel at its new index.
     */
    fun setSortMode(mode: SortMode) {
        // An unchanged mode neither re-sorts nor resubmits.
        if (sortMode == mode) return
        sortMode = mode
        
        // With nothing submitted, the new mode is only stored and takes effect at the next
        // submitChannels.
        if (submittedChannels.isEmpty()) return
        
        // Get current items
        val currentItems = submittedChannels
        
        // Find the selected channel ID if any
        val selectedChannelId = if (selectedPosition >= 0 && selectedPosition < currentItems.size) {
            // selectedPosition is read against submittedChannels. If index 2 holds streamId 7 and
            // channel 7 sorts to index 0 alphabetically, the selection becomes 0; if the index is
            // out of range, it becomes -1.
            currentItems[selectedPosition].streamId
        } else null
        
        // Sort the items
        val sortedChannels = sortChannels(currentItems)
        
        // Find the new position of the selected channel
        val newSelectedPosition = if (selectedChannelId != null) {
            sortedChannels.indexOfFirst { it.streamId == selectedChannelId }
        } else -1
        
        // Update selected position if needed
        if (newSelectedPosition != selectedPosition) {
            selectedPosition = newSelectedPosition
        }
        
        // Submit the sorted list to differ
        submittedChannels = sortedChannels
        // The same items in a new order reach the differ, which turns the change into item moves.
        differ.submitList(sortedChannels)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_channel, parent, false)
        return ChannelViewHolder(view)
    }

    /**
     * Positions outside the displayed list are ignored. isSelected and isPlaying are worked out on
     * their own, so one row can be both.
     */
    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        if (position < 0 || position >= currentChannels.size) {
            return
        }
        
        try {
            val channel = currentChannels[position]
            val isSelected = position == selectedPosition
            // Check if this channel is the one that's playing
            val isPlaying = channel.streamId == selectedChannelId
            
            holder.bind(channel, isSelected, isPlaying)
        } catch (e: Exception) {
        }
    }

    override fun getItemCount(): Int = currentChannels.size

    /**
     * Sorts in the current mode and drops the index selection, since indexes from the old list no
     * longer apply. The sorted list is kept for setSortMode.
     */
    fun submitChannels(newChannels: List<LiveStream>) {
        val sorted = sortChannels(newChannels)
        selectedPosition = -1
        submittedChannels = sorted
        differ.submitList(sorted)
    }

    override fun getItemId(position: Int): Long {
        // Positions outside the list get -1 instead of throwing.
        return currentChannels.getOrNull(position)?.streamId ?: -1L
    }

    inner class ChannelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val iconView: ImageView = itemView.findViewById(R.id.channel_icon)
        private val favoriteIcon: ImageView = itemView.findViewById(R.id.favorite_icon)
        private val titleView: TextView = itemView.findViewById(R.id.channel_name)
        /**
         * Marquee state belongs to this holder, and bind stops it first because holders are
         * recycled between channels.
         */
        private var marqueeAnimator: ObjectAnimator? = null
        private var marqueeRunnable: Runnable? = null

        fun bind(channel: LiveStream, isSelected: Boolean, isPlaying: Boolean) {
            val channelName = channel.name
            stopMarquee()
            
            titleView.text = channel.name
            // Clearing any pending Glide request stops an earlier channel's icon from landing in
            // this recycled row; channels without an icon keep the placeholder.
            Glide.with(itemView.context).clear(iconView)
            iconView.setImageResource(R.drawable.channel_placeholder)
            
            // Load channel icon if available
            if (!channel.streamIcon.isNullOrEmpty()) {
                Glide.with(itemView.context)
                    .load(channel.streamIcon)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .skipMemoryCache(false)
                    .placeholder(R.drawable.channel_placeholder)
                    .error(R.drawable.channel_placeholder)
                    .into(iconView)
            }

            // Without a provider, a local "favorites" preferences file is used. The set holds
            // streamIds as strings and is read on each bind, so a favorite change shows once the
            // row is rebound.
            val prefs = getFavoritesPrefs?.invoke()
                ?: itemView.context.getSharedPreferences("favorites", android.content.Context.MODE_PRIVATE)
            val favorites = prefs.getStringSet(favoritesKey, emptySet())
                ?: emptySet()
            val isFavorite = favorites.contains(channel.streamId.toString())
            favoriteIcon.visibility = if (isFavorite) View.VISIBLE else View.GONE

            // Determine visual state - check both selected and playing states
            if (isPlaying || (isSelected && !isPlaying)) {
                // Playing or selected channel gets highlighted text with background
                titleView.setTextColor(itemView.context.getColor(R.color.red_primary))
                itemView.setBackgroundResource(R.drawable.item_background_selected)
                startMarquee()
            } else {
                // Regular channel
                titleView.setTextColor(itemView.context.getColor(R.color.white))
                itemView.setBackgroundResource(R.drawable.item_background_default)
                stopMarquee()
            }

            // Set up focus behavior
            itemView.isFocusable = true
            // The row takes focus from a D-pad or remote, but not from a touch, so a tap goes
            // straight to the click listener.
            itemView.isFocusableInTouchMode = false
            itemView.isClickable = true

            // Set up click listeners
            itemView.setOnClickListener {
                // These listeners capture this bind's channel, and each rebind replaces them.
                onChannelClick(channel)
            }
            
            itemView.setOnLongClickListener {
                onChannelLongClick?.invoke(channel)
                // Returning true consumes the long press, so no click follows it.
                true
            }

            // Set up focus change listener
            itemView.onFocusChangeListener = null // Clear existing listener
            // The listener keeps isPlaying and isSelected as they were at this bind, and falls
            // back to that look when focus leaves.
            itemView.setOnFocusChangeListener { view, hasFocus ->
                val name = channel.name
                if (hasFocus) {
                    // Focus state - use highlighted color and focus background
                    titleView.setTextColor(itemView.context.getColor(R.color.red_primary))
                    itemView.setBackgroundResource(R.drawable.item_background_focused)
                    startMarquee()
                    
                    // Notify parent about focus change
                    onChannelFocusChanged?.invoke(channel)
                } else {
                    // Determine appropriate non-focused state
                    if (isPlaying || isSelected) {
                        // Playing or selected channel gets highlighted text with background
                        titleView.setTextColor(itemView.context.getColor(R.color.red_primary))
                        itemView.setBackgroundResource(R.drawable.item_background_selected) // selected background
                        startMarquee()
                    } else {
                        // Regular channel
                        titleView.setTextColor(itemView.context.getColor(R.color.white))
                        itemView.setBackgroundResource(R.drawable.item_background_default)
                        stopMarquee()
                    }
                    
                    // Notify parent that this item lost focus
                    onChannelFocusChanged?.invoke(null)
                }
            }
            
            // Immediately apply focus state if already focused
            if (itemView.hasFocus()) {
                // The listener fires only when focus changes, so a row rebound while focused gets
                // the focused look here.
                titleView.setTextColor(itemView.context.getColor(R.color.red_primary))
                itemView.setBackgroundResource(R.drawable.item_background_focused)
                startMarquee()
            }
        }

        /**
         * The work is posted so that titleView has been laid out and has a width when measured.
         * For a 600 px title in a 400 px view, it scrolls 250 px (50 px past the end) over 6000 ms
         * (100 px per second), then restarts from 0. The 800 ms delay applies before the first
         * pass, and titles that fit get no animator.
         */
        private fun startMarquee() {
            stopMarquee()
            
            marqueeRunnable = Runnable {
                val paint = titleView.paint
                val textWidth = paint.measureText(titleView.text.toString())
                val viewWidth = titleView.width - titleView.paddingStart - titleView.paddingEnd
                
                if (textWidth > viewWidth) {
                    val scrollDistance = textWidth - viewWidth + 50f
                    marqueeAnimator = ObjectAnimator.ofInt(titleView, "scrollX", 0, scrollDistance.toInt()).apply {
                        duration = (textWidth / 100f * 1000).toLong()
                        repeatCount = ValueAnimator.INFINITE
                        repeatMode = ValueAnimator.RESTART
                        startDelay = 800L
                        start()
                    }
                }
            }.also { titleView.post(it) }
        }

        /**
         * Also works when nothing is running: it removes a pending measurement, cancels any
         * animator and puts the text back at its start.
         */
        private fun stopMarquee() {
            marqueeRunnable?.let { titleView.removeCallbacks(it) }
            marqueeAnimator?.cancel()
            marqueeAnimator = null
            titleView.scrollX = 0
        }
    }
}
