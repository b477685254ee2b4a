/*
 * Shows a list of SettingsItem rows in a RecyclerView and passes a tapped row's SettingsAction to
 * the caller's callback. replaceActions swaps in a whole new list and redraws every row.
 * onCreateViewHolder inflates item_action rows, and onBindViewHolder hands each holder the item at
 * its position. On each bind, the holder fills the title, shows or hides the subtitle, and
 * installs a fresh click listener.
 */
package com.fenriren.zyon.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenriren.zyon.R
import com.fenriren.zyon.SettingsAction
import com.fenriren.zyon.SettingsItem

internal class ActionAdapter(private val onActionClick: (action: SettingsAction) -> Unit) : RecyclerView.Adapter<ActionAdapter.ActionViewHolder>() {

    /**
     * This is the adapter's own copy; only replaceActions writes it, so edits to the caller's list
     * don't reach it.
     */
    private val actions: MutableList<SettingsItem> = ArrayList<SettingsItem>()

    override fun onBindViewHolder(holder: ActionViewHolder, position: Int) {
        holder.bind(actions[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActionViewHolder {
        val view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_action, parent, false)
        return ActionViewHolder(view)
    }

    fun replaceActions(newActions: List<SettingsItem>) {
        actions.clear()
        actions.addAll(newActions)
        // A full refresh with no diffing rebinds every visible row, even ones that are unchanged.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return actions.size
    }

    inner class ActionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val textTitle: TextView = itemView.findViewById(R.id.txtActionTitle)
        private val textSubtitle: TextView = itemView.findViewById(R.id.txtActionSubtitle)

        fun bind(action: SettingsItem) {
            this.textTitle.setText(action.title)

            val subtitle = action.subtitle
            // Null and empty subtitles both get GONE, so the hidden view takes no space in the
            // row.
            if (!subtitle.isNullOrEmpty()) {
                this.textSubtitle.setVisibility(View.VISIBLE)
                this.textSubtitle.setText(action.subtitle)
            } else {
                this.textSubtitle.setVisibility(View.GONE)
            }

            itemView.setFocusable(true)
            itemView.setClickable(true)

            // Each bind replaces the previous listener, so a recycled row reports the action of
            // the item it now shows.
            itemView.setOnClickListener { view -> onActionClick(action.action) }
        }
    }
}
