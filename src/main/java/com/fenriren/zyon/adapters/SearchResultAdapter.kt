/*
 * Shows SearchResultItem rows with a cover image, a title and an optional subtitle, and passes a
 * tapped item to an optional callback. submitItems replaces the whole list and redraws every row.
 * On each bind, the holder either starts a Glide load for the cover or clears the view back to the
 * placeholder, then fills the text and installs a new click listener.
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
import com.fenriren.zyon.models.SearchResultItem
import com.bumptech.glide.Glide

/**
 * When onItemClick is null, rows still take focus and clicks, but a tap does nothing.
 */
class SearchResultAdapter(private val onItemClick: ((SearchResultItem) -> Unit)? = null) : RecyclerView.Adapter<SearchResultAdapter.SearchResultViewHolder>() {

    private val items: MutableList<SearchResultItem> = ArrayList<SearchResultItem>()

    override fun onBindViewHolder(holder: SearchResultViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchResultViewHolder {
        val view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result, parent, false)
        return SearchResultViewHolder(view)
    }

    /**
     * Copies newItems into the adapter's own list, so later changes to the caller's list show only
     * after another submitItems call.
     */
    fun submitItems(newItems: List<SearchResultItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class SearchResultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val imageCover: ImageView = itemView.findViewById(R.id.imgSearchResult)
        private val textTitle: TextView = itemView.findViewById(R.id.txtSearchResultTitle)
        private val textSubtitle: TextView = itemView.findViewById(R.id.txtSearchResultSubtitle)

        fun bind(item: SearchResultItem) {
            val cover = item.imageUrl
            if (!cover.isNullOrEmpty()) {
                // The same placeholder shows while loading and replaces a failed load; AUTOMATIC
                // leaves Glide to choose the disk-cache strategy for the source.
                Glide.with(itemView.getContext()).load(cover).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.drawable.img_placeholder).error(R.drawable.img_placeholder).centerCrop().into(this.imageCover)
            } else {
                // Clearing cancels a load still pending from the view's previous item, so a late
                // image can't land on a recycled row that has no cover.
                Glide.with(itemView.getContext()).clear(this.imageCover)
                this.imageCover.setImageResource(R.drawable.img_placeholder)
            }

            this.textTitle.setText(item.title)

            val subtitle = item.subtitle
            // Null and empty subtitles both hide the view with GONE.
            if (!subtitle.isNullOrEmpty()) {
                this.textSubtitle.setVisibility(View.VISIBLE)
                this.textSubtitle.setText(item.subtitle)
            } else {
                this.textSubtitle.setVisibility(View.GONE)
            }

            // Making the row focusable lets keyboard or D-pad focus land on it, not only touch.
            itemView.setFocusable(true)
            itemView.setClickable(true)

            // The safe call means a null callback turns the click into a no-op instead of a crash.
            itemView.setOnClickListener { view -> onItemClick?.invoke(item) }
        }
    }
}
