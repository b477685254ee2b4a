/*
 * Shows the playlists in order, with one extra "add" tile after them. The adapter keeps a selected
 * position and a current playlist id. setSelectedPosition and updateCurrentPlaylist change these
 * and refresh only the affected rows, and onBindViewHolder reads them to choose the indicator and
 * text colour. A playlist click calls onItemClick(playlist, false), while the add tile calls
 * onItemClick(null, true). replacePlaylists refills the list in place and rebinds every row.
 */
package com.fenriren.zyon.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.fenriren.zyon.R
import com.fenriren.zyon.models.Playlist
import com.bumptech.glide.Glide

class PortalAdapter(
    private var playlists: MutableList<Playlist>,
    private val onItemClick: (Playlist?, Boolean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_PLAYLIST = 0
        private const val TYPE_ADD = 1
    }

    /**
     * -1 means no row is selected. Both setSelectedPosition and clearSelection treat negative
     * values as nothing to refresh.
     */
    private var selectedPosition = -1
    private var currentPlaylistId: Long? = null

    override fun getItemViewType(position: Int): Int {
        // The add tile sits at index playlists.size. With 3 playlists, positions 0 to 2 are
        // playlists and position 3 is the add tile.
        return if (position == playlists.size) TYPE_ADD else TYPE_PLAYLIST
    }

    /**
     * The extra slot is for the add tile, so the count is never less than 1, even with no
     * playlists.
     */
    override fun getItemCount(): Int = playlists.size + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_PLAYLIST -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.itemPortal, parent, false)
                PlaylistViewHolder(view)
            }
            TYPE_ADD -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.itemPortalAdd, parent, false)
                AddViewHolder(view)
            }
            else -> throw IllegalArgumentException("Tipo de view desconhecido: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PlaylistViewHolder -> {
                // Guards the list read in case a PlaylistViewHolder is bound at the add position.
                if (position < playlists.size) {
                    val playlist = playlists[position]
                    val isSelected = position == selectedPosition
                    val isCurrentPlaylist = currentPlaylistId == playlist.id

                    holder.bind(playlist, isSelected, isCurrentPlaylist)
                }
            }
            is AddViewHolder -> {
                holder.bind()
            }
        }
    }

    inner class PlaylistViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val iconView: ImageView = itemView.findViewById(R.id.portalIcon)
        private val nameView: TextView = itemView.findViewById(R.id.portalName)
        /**
         * The indicator is declared nullable, so the safe calls below simply skip it when the
         * inflated layout lacks that view.
         */
        private val currentIndicator: ImageView? = itemView.findViewById(R.id.portalCurrentIndicator)

        fun bind(playlist: Playlist, isSelected: Boolean, isCurrentPlaylist: Boolean) {
            nameView.text = playlist.name
            loadIcon(playlist)
            updateState(isSelected, isCurrentPlaylist)
            setupFocus(isSelected)

            itemView.setOnClickListener { view ->
                onPlaylistClick(playlist, view)
            }
        }

        private fun loadIcon(playlist: Playlist) {
            // Empty URLs skip Glide. Loaded icons bypass the disk cache but may still be served
            // from memory.
            if (playlist.iconUrl.isNotEmpty()) {
                Glide.with(itemView.context)
                    .load(playlist.iconUrl)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(false)
                    .placeholder(R.drawable.icPortalDefault)
                    .error(R.drawable.icPortalDefault)
                    .into(iconView)
            } else {
                iconView.setImageResource(R.drawable.icPortalDefault)
            }
        }

        private fun updateState(isSelected: Boolean, isCurrentPlaylist: Boolean) {
            val color: Int

            // The current playlist and the selected row get the same look. The first branch wins
            // when both apply, though the result is identical.
            if (isCurrentPlaylist) {
                currentIndicator?.visibility = View.VISIBLE
                currentIndicator?.setImageResource(R.drawable.icPortalCurrent)
                // color holds a resource id, which is resolved to a colour value only at the
                // setTextColor call.
                color = android.R.color.white
            } else if (isSelected) {
                currentIndicator?.visibility = View.VISIBLE
                currentIndicator?.setImageResource(R.drawable.icPortalCurrent)
                color = android.R.color.white
            } else {
                currentIndicator?.visibility = View.GONE
                color = R.color.textInactive
            }

            nameView.setTextColor(itemView.context.getColor(color))
        }

        private fun setupFocus(isSelected: Boolean) {
            itemView.isFocusable = true
            // Touch does not give focus, so a tap clicks at once. Focus, and with it the
            // background swap, comes only from key navigation.
            itemView.isFocusableInTouchMode = false

            itemView.setOnFocusChangeListener { view, hasFocus ->
                applyFocusStyle(view, hasFocus)
            }
        }

        private fun applyFocusStyle(view: View, hasFocus: Boolean) {
            val drawableResId = if (hasFocus) {
                R.drawable.bgIconFocused
            } else {
                R.drawable.bgIconNormal
            }

            iconView.setBackgroundResource(drawableResId)
        }

        private fun onPlaylistClick(playlist: Playlist, view: View) {
            onItemClick(playlist, false)
        }
    }

    inner class AddViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val iconView: ImageView = itemView.findViewById(R.id.addIcon)
        private val labelView: TextView = itemView.findViewById(R.id.addLabel)

        fun bind() {
            iconView.setImageResource(R.drawable.icAdd)
            labelView.text = "Adicionar"

            itemView.setOnClickListener { view ->
                onAddClick(view)
            }

            setupFocus()
        }

        private fun setupFocus() {
            itemView.isFocusable = true
            itemView.isFocusableInTouchMode = false

            itemView.setOnFocusChangeListener { view, hasFocus ->
                applyFocusStyle(view, hasFocus)
            }
        }

        private fun applyFocusStyle(view: View, hasFocus: Boolean) {
            val drawableResId = if (hasFocus) {
                R.drawable.bgIconFocused
            } else {
                R.drawable.bgIconNormal
            }

            iconView.setBackgroundResource(drawableResId)
            // The icon is scaled to 0.9 in both focus states. Focus changes only the background,
            // not the size.
            iconView.scaleX = 0.9f
            iconView.scaleY = 0.9f
        }

        private fun onAddClick(view: View) {
            onItemClick(null, true)
        }
    }

    /**
     * The rows whose ids match the old and new values are refreshed. Going from id 5 to id 7
     * redraws those two rows, and the else-if refreshes a row once if both ids are the same.
     */
    fun updateCurrentPlaylist(playlistId: Long?) {
        val previousPlaylistId = currentPlaylistId
        currentPlaylistId = playlistId

        // Atualiza apenas os itens afetados
        for (index in playlists.indices) {
            val playlist = playlists[index]
            if (previousPlaylistId != null && playlist.id == previousPlaylistId) {
                notifyItemChanged(index)
            } else if (currentPlaylistId != null && playlist.id == currentPlaylistId) {
                notifyItemChanged(index)
            }
        }
    }

    /**
     * Both the old and the new rows are redrawn so the highlight moves. A -1 on either side is
     * skipped.
     */
    fun setSelectedPosition(position: Int) {
        val previousPosition = selectedPosition
        selectedPosition = position

        if (previousPosition >= 0) notifyItemChanged(previousPosition)
        if (selectedPosition >= 0) notifyItemChanged(selectedPosition)
    }

    fun replacePlaylists(newPlaylists: List<Playlist>) {
        // This clears and refills the list object handed to the constructor, so a caller holding
        // that list sees the same changes.
        playlists.clear()
        playlists.addAll(newPlaylists)
        // A full refresh covers the add tile's shifted position as well as every playlist row.
        notifyDataSetChanged()
    }

    fun clearSelection() {
        setSelectedPosition(-1)
    }
}
