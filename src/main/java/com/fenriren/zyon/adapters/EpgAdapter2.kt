/*
 * Shows EPG programme entries in a RecyclerView, one row per EpgDisplayItem with its time, title
 * and description. setItems replaces the whole backing list and redraws every row.
 * onBindViewHolder passes each item to its holder's bind, which fills the three text views and
 * picks highlight or default styling depending on isCurrentProgram.
 */
package com.fenriren.zyon.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenriren.zyon.R
import com.fenriren.zyon.models.EpgDisplayItem

class EpgAdapter2 : RecyclerView.Adapter<EpgAdapter2.EpgViewHolder>() {

    private var items: List<EpgDisplayItem> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpgViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.epgItem, parent, false)
        return EpgViewHolder(view)
    }

    override fun onBindViewHolder(holder: EpgViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    override fun getItemCount(): Int = items.size

    fun setItems(newItems: List<EpgDisplayItem>) {
        items = newItems
        // The list is swapped wholesale, so every row is rebound rather than diffed.
        notifyDataSetChanged()
    }

    inner class EpgViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val timeView: TextView = itemView.findViewById(R.id.epgTime)
        private val titleView: TextView = itemView.findViewById(R.id.epgTitle)
        private val descriptionView: TextView = itemView.findViewById(R.id.epgDescription)

        fun bind(item: EpgDisplayItem) {
            timeView.text = item.time
            titleView.text = item.title
            // A null description falls back to a fixed text, so a reused row never keeps a
            // previous row's description.
            descriptionView.text = item.description ?: "Sem descrição disponível"

            // --- Destaque do programa atual ---
            if (item.isCurrentProgram) {
                // Both branches set the title colour, time colour and background, because holders
                // are reused and a row that once showed the current programme would otherwise keep
                // its highlight.
                titleView.setTextColor(itemView.context.getColor(R.color.highlight)) // cor highlight
                timeView.setTextColor(itemView.context.getColor(R.color.highlight))
                itemView.setBackgroundResource(R.drawable.currentProgramBackground) // fundo highlight
            } else {
                titleView.setTextColor(itemView.context.getColor(R.color.titleDefault))
                timeView.setTextColor(itemView.context.getColor(R.color.timeDefault))
                itemView.setBackgroundResource(R.drawable.programBackground) // fundo padrão
            }

            descriptionView.visibility = View.VISIBLE
        }
    }
}
