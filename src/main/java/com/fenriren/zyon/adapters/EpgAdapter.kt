/*
 * Shows programme guide entries as time and title rows, with the current programme in red.
 * setItems replaces the whole list and redraws every row, with no diffing or item ids.
 */
package com.fenriren.zyon.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenriren.zyon.R
import com.fenriren.zyon.models.EpgDisplayItem

class EpgAdapter : RecyclerView.Adapter<EpgAdapter.EpgViewHolder>() {

    private var items: List<EpgDisplayItem> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpgViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_epg, parent, false)
        return EpgViewHolder(view)
    }

    override fun onBindViewHolder(holder: EpgViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    /**
     * Keeps the given list as is and rebinds all visible rows.
     */
    fun setItems(newItems: List<EpgDisplayItem>) {
        items = newItems
        notifyDataSetChanged()
    }

    inner class EpgViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val timeView: TextView = itemView.findViewById(R.id.epg_time)
        private val titleView: TextView = itemView.findViewById(R.id.epg_title)
        private val statusView: TextView = itemView.findViewById(R.id.epg_status)

        /**
         * Both branches set both text colours and the background, so a recycled row keeps nothing
         * from its previous item; the status view is always hidden.
         */
        fun bind(item: EpgDisplayItem) {
            timeView.text = item.time
            titleView.text = item.title
            statusView.visibility = View.GONE

            if (item.isCurrentProgram) {
                titleView.setTextColor(itemView.context.getColor(R.color.red_primary))
                timeView.setTextColor(itemView.context.getColor(R.color.red_primary))
            } else {
                titleView.setTextColor(itemView.context.getColor(R.color.text_secondary))
                timeView.setTextColor(itemView.context.getColor(R.color.white))
            }

            itemView.setBackgroundResource(R.drawable.item_background_default)
        }
    }
}
