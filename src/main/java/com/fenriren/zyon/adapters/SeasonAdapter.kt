/*
 * Lists seasons, keeps at most one selected index, and calls onSeasonSelected when a click moves
 * the selection. setSeasons replaces the list and clears the selection. selectPosition stores the
 * new index, redraws the old and new rows, and only then fires the callback. Focus handling
 * brightens a focused row and dims it again on focus loss, unless it is the selected row. Stable
 * ids come from each season's id, with the position as a fallback.
 */
package com.fenriren.zyon.adapters

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenriren.zyon.R
import com.fenriren.zyon.models.SeriesSeason

class SeasonAdapter(private val onSeasonSelected: (season: SeriesSeason, position: Int) -> Unit) : RecyclerView.Adapter<SeasonAdapter.SeasonViewHolder>() {

    private var seasons: List<SeriesSeason> = emptyList()
    /**
     * -1 means nothing is selected; getSelectedSeason then returns null because getOrNull rejects
     * negative indices.
     */
    private var selectedIndex: Int = -1

    init {
        // This must be set before an observer attaches; RecyclerView then matches rows across full
        // refreshes by getItemId.
        setHasStableIds(true)
    }

    override fun onBindViewHolder(holder: SeasonViewHolder, position: Int) {
        holder.bind(seasons.get(position), position == selectedIndex)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeasonViewHolder {
        val view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_season, parent, false)
        return SeasonViewHolder(view)
    }

    fun getSelectedSeason(): SeriesSeason? {
        return seasons.getOrNull(selectedIndex)
    }

    fun selectPosition(position: Int) {
        // Out-of-range positions and the current selection are ignored, so the callback fires only
        // on a real change. For example, with 3 seasons, selectPosition(3), or selectPosition(1)
        // while 1 is selected, does nothing.
        if (position < 0 || position >= seasons.size || selectedIndex == position) return
        val previous = selectedIndex
        selectedIndex = position
        // The old row is redrawn only if one existed, which is never the case after setSeasons.
        if (previous != -1) notifyItemChanged(previous)
        notifyItemChanged(position)
        // The callback runs after the state update, so getSelectedSeason called inside it already
        // returns the new season.
        onSeasonSelected(seasons.get(position), position)
    }

    fun setSeasons(newList: List<SeriesSeason>) {
        seasons = newList
        // The old index could point at a different season or past the end of the new list, so it
        // is dropped; onSeasonSelected is not called here.
        selectedIndex = -1
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return seasons.size
    }

    override fun getItemId(position: Int): Long {
        // Uses the season id when present and the position as a Long otherwise. For example, a
        // season with a null id at position 2 gets id 2.
        return (seasons.getOrNull(position)?.id ?: position.toLong())
    }

    inner class SeasonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val textName: TextView = itemView.findViewById(R.id.txtSeasonName)
        private val textEpisodeCount: TextView = itemView.findViewById(R.id.txtSeasonEpisodes)

        init {
            itemView.setOnClickListener { view -> handleClick(this, this@SeasonAdapter, view) }
            itemView.setOnFocusChangeListener { view, hasFocus -> handleFocusChange(this, itemView, this@SeasonAdapter, view, hasFocus) }
            itemView.setOnKeyListener { view, keyCode, event -> handleKey(this, view, keyCode, event) }
        }

        fun bind(season: SeriesSeason, isSelected: Boolean) {
            val name = season.name
            // A null or blank name falls back to "Temporada N". N is seasonNumber, or else the
            // 1-based adapter position, so an unnamed, unnumbered season at position 0 shows
            // "Temporada 1".
            val label = if (name.isNullOrBlank()) "Temporada " + (season.seasonNumber ?: (this.adapterPosition + 1)) else name
            this.textName.setText(label)

            val count = season.episodeCount ?: 0
            // A null or non-positive count leaves the text empty instead of showing zero episodes.
            this.textEpisodeCount.setText(if (count > 0) itemView.getContext().getString(R.string.season_episode_count, count) else "")

            // Both branches set alpha and colours, because a recycled holder may still carry the
            // other state's styling.
            if (isSelected) {
                this.itemView.setAlpha(1.0f)
                this.textName.setTextColor(this.itemView.getContext().getColor(R.color.text_selected))
                this.textEpisodeCount.setTextColor(this.itemView.getContext().getColor(R.color.text_selected))
            } else {
                this.itemView.setAlpha(0.7f)
                this.textName.setTextColor(this.itemView.getContext().getColor(R.color.text_unselected))
                this.textEpisodeCount.setTextColor(this.itemView.getContext().getColor(R.color.text_unselected))
            }
        }

        private fun handleClick(holder: SeasonViewHolder, adapter: SeasonAdapter, view: View) {
            val position = holder.adapterPosition
            // -1 means the holder currently has no adapter position, for example while it is being
            // removed, so the click is ignored.
            if (position != -1) adapter.selectPosition(position)
        }

        private fun handleFocusChange(holder: SeasonViewHolder, itemView: View, adapter: SeasonAdapter, view: View, hasFocus: Boolean) {
            val position = holder.adapterPosition
            if (position == -1) return

            // Focus always brightens the row. On focus loss, the selected row is left bright so it
            // keeps its selected look.
            if (hasFocus) {
                itemView.setAlpha(1.0f)
                this.textName.setTextColor(itemView.getContext().getColor(R.color.text_selected))
                this.textEpisodeCount.setTextColor(itemView.getContext().getColor(R.color.text_selected))
            } else if (position != adapter.selectedIndex) {
                itemView.setAlpha(0.7f)
                this.textName.setTextColor(itemView.getContext().getColor(R.color.text_unselected))
                this.textEpisodeCount.setTextColor(itemView.getContext().getColor(R.color.text_unselected))
            }
        }

        /**
         * This always returns false, so no key event is consumed and the default click and focus
         * handling still applies.
         */
        private fun handleKey(holder: SeasonViewHolder, view: View, keyCode: Int, event: KeyEvent): Boolean {
            if (event.action != KeyEvent.ACTION_DOWN) return false
            val position = holder.adapterPosition
            return false
        }
    }
}
