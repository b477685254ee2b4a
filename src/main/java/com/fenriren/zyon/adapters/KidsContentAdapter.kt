/*
 * Shows kids' movies and series as cards with a poster, title, year, type badge and, for partly
 * watched movies, a progress bar. Lists handed to this ListAdapter are diffed through
 * DIFF_CALLBACK. Each holder receives the click callback when it is created, and bind fills every
 * view from one item on each use. The progress width is set in a posted task once the container
 * has a width. Posters load through Glide, and the placeholder is shown at alpha 0.7.
 */
package com.fenriren.zyon.adapters

import androidx.core.content.ContextCompat
import com.bumptech.glide.load.DataSource
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.fenriren.zyon.R
import com.fenriren.zyon.models.KidsContentItem
import com.fenriren.zyon.models.KidsContentType
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class KidsContentAdapter(
    private val onItemClick: (KidsContentItem) -> Unit
) : ListAdapter<KidsContentItem, KidsContentAdapter.KidsContentViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<KidsContentItem>() {
            // areContentsTheSame is true only when the two items are equal as whole values.
            override fun areContentsTheSame(
                oldItem: KidsContentItem,
                newItem: KidsContentItem
            ): Boolean = oldItem == newItem

            // areItemsTheSame matches on type and contentId together, so a movie and a series with the same
            // contentId are different entries.
            override fun areItemsTheSame(
                oldItem: KidsContentItem,
                newItem: KidsContentItem
            ): Boolean = oldItem.type == newItem.type && oldItem.contentId == newItem.contentId
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KidsContentViewHolder {
        // The row is inflated with attachToRoot false, because RecyclerView attaches the view
        // itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.itemKidsContent, parent, false)
        return KidsContentViewHolder(view, onItemClick)
    }

    override fun onBindViewHolder(holder: KidsContentViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class KidsContentViewHolder(
        itemView: View,
        private val onItemClick: (KidsContentItem) -> Unit
    ) : RecyclerView.ViewHolder(itemView) {

        private val posterView: ImageView = itemView.findViewById(R.id.kidsPoster)
        private val titleView: TextView = itemView.findViewById(R.id.kidsTitle)
        private val yearView: TextView = itemView.findViewById(R.id.kidsMeta)
        private val typeView: TextView = itemView.findViewById(R.id.kidsType)
        private val progressContainer: View = itemView.findViewById(R.id.kidsProgressContainer)
        private val progressBar: View = itemView.findViewById(R.id.kidsProgressBar)

        /**
         * Both badge drawables are fetched once per holder and reused on every bind, rather than
         * looked up per item.
         */
        private val movieBackground = ContextCompat.getDrawable(itemView.context, R.drawable.bgTypeMovie)
        private val seriesBackground = ContextCompat.getDrawable(itemView.context, R.drawable.bgTypeSeries)

        fun bind(item: KidsContentItem) {
            titleView.text = item.title

            // Only the year feeds the metadata line. A null or blank year gives an empty string,
            // so "2019" shows "2019" while "  " hides the view.
            val metadata = listOfNotNull(
                item.year?.takeIf { it.isNotBlank() }
            ).joinToString(" • ")
            yearView.text = metadata
            yearView.visibility = if (metadata.isEmpty()) View.GONE else View.VISIBLE

            when (item.type) {
                KidsContentType.MOVIE -> {
                    typeView.text = itemView.context.getString(R.string.typeMovie)
                    typeView.background = movieBackground

                    val progress = item.progressPercentage
                    // The bar shows only for values 1 to 99, so 0, 100, null or anything out of
                    // range hides it.
                    if (progress != null && progress in 1..99) {
                        progressContainer.visibility = View.VISIBLE
                        progressBar.visibility = View.VISIBLE
                        // Before layout the container width can be 0, so updateProgress runs after
                        // the current layout pass instead of inline.
                        progressBar.post { updateProgress(progress) }
                    } else {
                        progressContainer.visibility = View.GONE
                        progressBar.visibility = View.GONE
                    }
                }
                KidsContentType.SERIES -> {
                    typeView.text = itemView.context.getString(R.string.typeSeries)
                    typeView.background = seriesBackground

                    // Series always hide both progress views, because a recycled holder may still
                    // show a movie's bar.
                    progressContainer.visibility = View.GONE
                    progressBar.visibility = View.GONE
                }
            }

            // The listener is set again on every bind so that a click reports the item now bound,
            // not one from an earlier use of the holder.
            itemView.setOnClickListener { handleClick(item) }
            loadPoster(item.posterUrl)
        }

        private fun updateProgress(progress: Int) {
            // Falls back to measuredWidth when the view has been measured but not yet laid out.
            val maxWidth = if (progressContainer.width > 0) {
                progressContainer.width
            } else {
                progressContainer.measuredWidth
            }

            // A 300 px container at 25 gives 75 px. A 50 px container at 1 gives 0.5, which
            // truncates to 0 and is raised to 1 on the next line.
            val calculatedWidth = (maxWidth * (progress / 100f)).toInt()
            val desiredWidth = if (calculatedWidth < 1) 1 else calculatedWidth

            val params = progressBar.layoutParams
            // Returning early avoids setting layoutParams again, which would request another
            // layout when the width has not changed.
            if (params.width == desiredWidth) {
                return
            }

            params.width = desiredWidth
            progressBar.layoutParams = params
        }

        private fun handleClick(item: KidsContentItem) {
            onItemClick(item)
        }

        private fun loadPoster(url: String?) {
            // Clearing cancels any earlier Glide request on this recycled view, so a late load
            // cannot replace the placeholder.
            if (url.isNullOrBlank()) {
                Glide.with(posterView).clear(posterView)
                posterView.setImageResource(R.drawable.posterPlaceholder)
                posterView.alpha = 0.7f
                return
            }

            Glide.with(posterView)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .dontAnimate()
                .listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // A poster that loads restores full opacity after a placeholder or failed
                        // load left it at 0.7.
                        posterView.alpha = 1f
                        // Returning false lets Glide put the drawable into posterView itself.
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        posterView.setImageResource(R.drawable.posterPlaceholder)
                        posterView.alpha = 0.7f
                        // Returning true tells Glide the failure is handled, so the placeholder
                        // set here is not replaced by the target's own failure handling.
                        return true
                    }
                })
                .into(posterView)
        }
    }
}
