/*
 * Lists a series' episodes in a RecyclerView with one selected row, each row showing a cover
 * image, an info line and a watch-progress bar. setEpisodes replaces the list and clears the
 * selection, then, once the view has processed the change, scrolls to the top and selects row 0.
 * Clicks, focus and setSelectedPosition send a "visual_update" payload, so only alpha and title
 * colour change and the cover is not reloaded. The RecyclerView reference and the progress store
 * are set on attach. Until then, or while username is null, progress bars stay hidden.
 */
package com.fenriren.zyon.adapters

import android.graphics.drawable.Drawable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenriren.zyon.R
import com.fenriren.zyon.models.SeriesEpisode
import com.fenriren.zyon.utils.CacheKeys
import com.fenriren.zyon.utils.EpisodeProgressManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.text.SimpleDateFormat
import java.util.Locale

class EpisodeAdapter(
    private val onEpisodeClick: (SeriesEpisode) -> Unit,
    private val onEpisodeFocus: ((SeriesEpisode) -> Unit)? = null, // Callback de foco
    private val fallbackCover: String? = null,
    private var username: String? = null
) : RecyclerView.Adapter<EpisodeAdapter.EpisodeViewHolder>() {

    private val episodes = mutableListOf<SeriesEpisode>()
    /**
     * -1 means no row is selected; setEpisodes resets it to this.
     */
    private var selectedPosition: Int = -1
    private var recyclerView: RecyclerView? = null
    private var store: EpisodeProgressManager? = null

    /**
     * Stable ids let RecyclerView keep holders matched to episodes across notifyDataSetChanged;
     * getItemId supplies them.
     */
    init {
        // 🔥 IDs estáveis baseados no episodeId
        setHasStableIds(true)
    }

    /**
     * Redraws all rows, then posts the scroll and selection so they run after the RecyclerView has
     * handled the change; an empty list skips both.
     */
    private fun refreshAndScroll() {
        notifyDataSetChanged()
        if (episodes.isNotEmpty()) {
            recyclerView?.post {
                scrollToTopAndSelect()
            }
        }
    }

    /**
     * Because setEpisodes reset selectedPosition to -1, selecting 0 here passes the early return
     * and notifies only row 0.
     */
    private fun scrollToTopAndSelect() {
        recyclerView?.scrollToPosition(0)
        setSelectedPosition(0)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Cleared so that a scroll posted later finds no view and does nothing.
        this.recyclerView = null
    }

    override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) {
        val episode = episodes[position]
        holder.bind(episode, position == selectedPosition)
    }

    // 🔥 CRITICAL: PartialBind para atualizar apenas o visual de seleção sem resetar a imagem
    override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int, payloads: List<Any>) {
        // Only a bind carrying the visual_update payload takes the short path; any other bind goes
        // to super, which calls the two-argument onBindViewHolder for a full bind.
        if (payloads.isNotEmpty() && payloads.contains("visual_update")) {
            holder.updateSelection(position == selectedPosition)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.episodeItem, parent, false)
        return EpisodeViewHolder(view)
    }

    override fun getItemCount(): Int = episodes.size

    override fun getItemId(position: Int): Long {
        // 🔥 Usa o episodeId para identificar
        return episodes.getOrNull(position)?.episodeId?.hashCode()?.toLong() ?: position.toLong()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        // The progress store comes from the RecyclerView's context, so progress can only be read
        // after attachment.
        store = EpisodeProgressManager.from(recyclerView.context)
    }

    fun setSelectedPosition(position: Int) {
        // Out-of-range positions, including -1, are ignored, as is reselecting the current row.
        if (position < 0 || position >= episodes.size) return
        if (selectedPosition == position) return // 🔥 Evita trabalho desnecessário
        val oldPosition = selectedPosition
        selectedPosition = position

        // 🔥 CRITICAL: Notifica apenas mudança visual, NÃO rebinda a view inteira
        if (oldPosition != -1) {
            // With oldPosition 2 and position 5, rows 2 and 5 both get the payload; on the first
            // selection oldPosition is -1 and only the new row is notified.
            notifyItemChanged(oldPosition, "visual_update")
        }
        notifyItemChanged(position, "visual_update")
    }

    fun setEpisodes(newList: List<SeriesEpisode>) {
        episodes.clear()
        episodes.addAll(newList)
        // Cleared so the later scrollToTopAndSelect always sees a change at row 0.
        selectedPosition = -1

        // 🔥 FORÇA bind visible + scroll após o recycler renderizar
        refreshAndScroll()

    }

    // 🔥 Atualiza apenas um episódio sem resetar o estado completo
    fun updateEpisodeMetadata(episodeId: String, overview: String?, stillPath: String?) {
        // Looks up the row by episodeId; an unknown id changes nothing.
        val index = episodes.indexOfFirst { it.episodeId == episodeId }
        if (index != -1) {
            // ✅ Sobrescreve os dados quando fornecidos
            val current = episodes[index]
            // A null overview or stillPath keeps the current value, so callers can update one
            // field alone.
            val updated = current.copy(
                stillPath = stillPath ?: current.stillPath,
                overview = overview ?: current.overview
            )
            episodes[index] = updated
            // This is a full rebind without payload, but the cover only reloads if the still URL
            // now differs from the one stored in the image tag.
            notifyItemChanged(index)
        }
    }

    fun setUsername(newUsername: String?) {
        if (username == newUsername) return
        username = newUsername
        // Every row is rebound because the progress bars depend on the user.
        notifyDataSetChanged()
    }

    inner class EpisodeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val coverImage: ImageView = itemView.findViewById(R.id.episodeCover)
        private val progressBar: ProgressBar = itemView.findViewById(R.id.episodeProgress)
        private val codeText: TextView = itemView.findViewById(R.id.episodeCode)
        private val titleText: TextView = itemView.findViewById(R.id.episodeTitle) // nome do episódio
        private val durationText: TextView = itemView.findViewById(R.id.episodeInfo)
        private val overviewText: TextView = itemView.findViewById(R.id.episodeOverview)



        init {
            itemView.setOnClickListener {
                // bindingAdapterPosition is -1 when the holder is no longer bound, so getOrNull
                // skips the click; otherwise the row is selected before onEpisodeClick runs.
                val pos = bindingAdapterPosition
                episodes.getOrNull(pos)?.let { ep ->
                    setSelectedPosition(pos)
                    onEpisodeClick(ep)
                }
            }

            itemView.setOnFocusChangeListener { _, hasFocus ->
                val pos = bindingAdapterPosition
                val ep = episodes.getOrNull(pos) ?: return@setOnFocusChangeListener

                // Gaining focus highlights the row at once and selects it and calls onEpisodeFocus
                // only if it was not already selected. Losing focus dims the row unless it is the
                // selected one, so the selected row keeps its highlight while focus moves away.
                if (hasFocus) {
                    // 🔥 Foco (destaque) -> onEpisodeFocus
                    itemView.alpha = 1.0f
                    titleText.setTextColor(itemView.context.getColor(R.color.highlight))

                    if (pos != selectedPosition) {
                        setSelectedPosition(pos)
                        onEpisodeFocus?.invoke(ep)
                    }
                } else {
                    if (pos != selectedPosition) {
                        itemView.alpha = 0.85f
                        titleText.setTextColor(itemView.context.getColor(R.color.titleDefault))
                    }
                }
            }

            itemView.setOnKeyListener { _, _, event ->
                if (event.action == KeyEvent.ACTION_DOWN) {
                    bindingAdapterPosition
                }
                false
            }
        }

        private fun formatReleaseDate(dateString: String): String {
            try {
                // Each pattern is tried in order and the first that parses wins: "2001-05-01"
                // matches yyyy-MM-dd and becomes "01/05/2001", and "05/01/2001" is read as dd/MM
                // before MM/dd is tried. If none parses, the input is returned unchanged.
                val formats = listOf(
                    SimpleDateFormat("yyyy-MM-dd", Locale.US),
                    SimpleDateFormat("dd/MM/yyyy", Locale.US),
                    SimpleDateFormat("yyyy/MM/dd", Locale.US),
                    SimpleDateFormat("MM/dd/yyyy", Locale.US)
                )

                val targetFormat = SimpleDateFormat("dd/MM/yyyy", Locale.forLanguageTag("pt-BR"))

                for (fmt in formats) {
                    try {
                        val parsed = fmt.parse(dateString)
                        if (parsed != null) return targetFormat.format(parsed)
                    } catch (_: Exception) {}
                }
            } catch (_: Exception) {}

            return dateString
        }

        private fun formatDuration(durationSecs: Int): String {
            // Integer division drops leftover seconds, so 1350 seconds gives 22.
            val minutes = durationSecs / 60
            return itemView.context.getString(R.string.durationMinutes, minutes)
        }

        private fun updateProgress(episode: SeriesEpisode) {
            // A missing user or an unattached store hides the bar and stops here.
            val user = username ?: run { progressBar.visibility = View.GONE; return }
            val store = store ?: run { progressBar.visibility = View.GONE; return }

            val cacheKey = CacheKeys.episodeCacheKey(
                episode.episodeId, episode.seriesId, episode.tmdbId, episode.title, episode.seasonNumber, episode.episodeNumber
            )
            val progress = store.getProgressFraction(episode.episodeId, user, cacheKey)
            
            // Fractions up to 0.02 hide the bar; 0.5 becomes 50, and anything above 1 is capped at
            // 100.
            if (progress > 0.02f) {
                progressBar.visibility = View.VISIBLE
                progressBar.progress = (progress * 100).coerceAtMost(100f).toInt()
            } else {
                progressBar.visibility = View.GONE
            }
        }

        fun bind(episode: SeriesEpisode, isSelected: Boolean) {
            // Código do episódio
            codeText.text = episode.episodeCode
            titleText.text = episode.title

            // --- Duração / Data de lançamento
            // 🧩 Mostra duração e data no mesmo TextView (ex: "00:22:30 · 01/05/2001")
            val extraInfoParts = mutableListOf<String>()

            // duração
            val duration = episode.duration
            // A duration string of 00:00:00 counts as missing, so a positive durationSecs is shown
            // instead.
            if (!duration.isNullOrBlank() && duration != "00:00:00") {
                extraInfoParts.add(duration)
            } else if (episode.durationSecs != null && episode.durationSecs > 0) {
                extraInfoParts.add(formatDuration(episode.durationSecs))
            }

            // data
            val release = episode.releaseDate
            if (!release.isNullOrBlank()) {
                extraInfoParts.add(formatReleaseDate(release))
            }

            // mostra no TextView durationText (único)
            if (extraInfoParts.isEmpty()) {
                // With neither duration nor date present, the view is hidden rather than left
                // empty.
                durationText.visibility = View.GONE
            } else {
                durationText.visibility = View.VISIBLE
                durationText.text = extraInfoParts.joinToString(" · ")
            }

            // ✅ Descrição única (sinopse ou plot)
            val desc = when {
                // overview takes precedence over plot, and a blank value counts as absent.
                !episode.overview.isNullOrBlank() -> episode.overview
                !episode.plot.isNullOrBlank() -> episode.plot
                else -> ""
            }

            if (desc.isNotBlank()) {
                overviewText.visibility = View.VISIBLE
                overviewText.text = desc
            } else {
                overviewText.visibility = View.GONE
            }

            // 🖼️ Imagem do episódio: preferir episode.stillPath; se não houver, usar coverBig
            val stillUrlRaw = episode.stillPath ?: episode.coverBig
            // The image view's tag holds the URL last requested for it. A match means this holder
            // already shows that still, so a rebind skips Glide and the picture is not reloaded.
            val stillAlreadyLoaded = stillUrlRaw != null && (coverImage.tag as? String) == stillUrlRaw

            if (!stillAlreadyLoaded) {
                // Set before loading so a later bind of the same URL is recognised; a null URL
                // stores null and never counts as already loaded.
                coverImage.tag = stillUrlRaw

                if (!stillUrlRaw.isNullOrEmpty()) {
                    Glide.with(itemView)
                        .load(stillUrlRaw)
                        .placeholder(R.drawable.episodePlaceholder)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .dontAnimate()
                        .listener(EpisodeImageListener(stillUrlRaw))
                        .into(coverImage)
                } else {
                    // Without a still or cover URL, the fallback cover is loaded, and the
                    // placeholder is shown when there is no fallback either.
                    if (!fallbackCover.isNullOrEmpty()) {
                        Glide.with(itemView)
                            .load(fallbackCover)
                            .placeholder(R.drawable.episodePlaceholder)
                            .error(R.drawable.episodePlaceholder)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .dontAnimate()
                            .into(coverImage)
                    } else {
                        coverImage.setImageResource(R.drawable.episodePlaceholder)
                    }
                }
            }

            updateProgress(episode)
            // Selection styling is applied last, so a full bind ends with the right alpha and
            // title colour.
            updateSelection(isSelected)
        }
        /**
         * Selected rows are fully opaque with a highlighted title, and the others are dimmed to
         * 0.85; this is the only work done for a visual_update payload.
         */
        fun updateSelection(isSelected: Boolean) {
            if (isSelected) {
                itemView.alpha = 1.0f
                titleText.setTextColor(itemView.context.getColor(R.color.highlight))
            } else {
                itemView.alpha = 0.85f
                titleText.setTextColor(itemView.context.getColor(R.color.titleDefault))
            }
        }

        inner class EpisodeImageListener(private val stillPath: String?) :
            RequestListener<Drawable> {
            override fun onResourceReady(
                resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean
            ): Boolean {
                // Returning false lets Glide put the loaded drawable into the image view itself.
                return false     }

            override fun onLoadFailed(
                e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
            ): Boolean {
                fallbackCover
                if (!fallbackCover.isNullOrEmpty()) {
                    // The fallback request is posted so it starts outside Glide's failure
                    // callback; returning true tells Glide the failure was handled here.
                    coverImage.post {
                        Glide.with(itemView)
                            .load(fallbackCover)
                            .placeholder(R.drawable.episodePlaceholder)
                            .error(R.drawable.episodePlaceholder)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .dontAnimate()
                            .into(coverImage)
                    }
                    return true
                }
                // With no fallback cover, the placeholder is set directly.
                coverImage.setImageResource(R.drawable.episodePlaceholder)
                return true
            }
        }
    }
}
