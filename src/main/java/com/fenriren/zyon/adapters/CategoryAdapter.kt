/*
 * Shows channel categories in a RecyclerView, highlights one selected category and scrolls names
 * that are too long for their row, like a marquee. updateCategories replaces displayedCategories,
 * optionally puts the special entries in front, and redraws every row. selectCategory then redraws
 * only the rows of the old and new selection. onBindViewHolder reads displayedCategories and
 * selectedCategoryId and calls getChannelCount for every row it binds. Each view holder owns its
 * own animator and posted runnable, and bind, focus changes and selection decide whether that
 * marquee runs.
 */
package com.fenriren.zyon.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenriren.zyon.R
import com.fenriren.zyon.models.Category

/**
 * onCategoryClick fires both on a tap and on a DPAD_CENTER or ENTER key press, so list clicks and
 * remote-control clicks reach the same handler.
 */
class CategoryAdapter(
    private val onCategoryClick: (Category) -> Unit,
    private val getChannelCount: (String) -> Int = { 0 } // Callback para obter contagem de canais
) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    // Compared with each row's id at bind time; it stays null until selectCategory is first
    // called, so no row is highlighted before then.
    private var selectedCategoryId: String? = null
    private var categories: List<Category> = emptyList()
    // The list the adapter shows and indexes by position; it starts empty, so getItemCount is 0
    // until updateCategories runs.
    private var displayedCategories: List<Category> = categories

    // Put in front in this order, so with these defaults the search row is position 0 and the
    // first real category is position 4.
    private val defaultSpecialCategories = listOf(
        Category(
            categoryId = "search", categoryName = "Pesquisar", parentId = 0
        ), // Categoria de pesquisa
        Category(categoryId = "all", categoryName = "Todos", parentId = 0),
        Category(categoryId = "favorites", categoryName = "Favoritos", parentId = 0),
        Category(categoryId = "recent", categoryName = "Recentes", parentId = 0),
    )

    fun updateCategories(
        newCategories: List<Category>,
        includeSpecialCategories: Boolean = true,
        specialCategoriesOverride: List<Category>? = null,
    ) {
        // Real categories that use a reserved id are dropped so a special entry never appears
        // twice; with the defaults, input [all, 12, 15] becomes [search, all, favorites, recent,
        // 12, 15]. An override list is used as given, without that filter.
        val combinedCategories = if (includeSpecialCategories) {
            val normalCategories = newCategories.filter { category ->
                category.categoryId !in setOf("search", "all", "favorites", "recent")
            }
            (specialCategoriesOverride ?: defaultSpecialCategories) + normalCategories
        } else {
            // Without special categories the input is shown unchanged, reserved ids included.
            newCategories
        }

        displayedCategories = combinedCategories
        // Redraws the whole list, since positions shift when the special entries are added or left
        // out.
        notifyDataSetChanged()
    }

    fun selectCategory(categoryId: String) {
        val previousSelected = selectedCategoryId
        selectedCategoryId = categoryId

        // Rebinds every row whose id equals the old or the new selection; selecting the id that is
        // already selected rebinds each matching row once. An id that is not in the list still
        // becomes the selection, and then no row is highlighted.
        displayedCategories.forEachIndexed { index, category ->
            if (category.categoryId == previousSelected || category.categoryId == categoryId) {
                notifyItemChanged(index)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_category,
            parent,
            false,
        )
        return CategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = displayedCategories[position]
        // Runs on every bind, so a count is only as fresh as the row's last rebind; the search row
        // also gets a count but hides it.
        val channelCount = getChannelCount(category.categoryId)
        holder.bind(category, category.categoryId == selectedCategoryId, channelCount)
    }

    override fun getItemCount(): Int = displayedCategories.size

    inner class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val categoryText: android.widget.TextView =
            itemView.findViewById(R.id.category_text)
        private val categoryCount: android.widget.TextView =
            itemView.findViewById(R.id.category_count)
        private val categoryIcon: android.widget.ImageView =
            itemView.findViewById(R.id.category_icon)
        private var marqueeAnimator: android.animation.ObjectAnimator? = null
        /**
         * A single runnable per holder lets removeCallbacks in stopMarquee cancel a start that is
         * still pending.
         */
        private val marqueeRunnable = Runnable { startMarquee() }

        fun bind(category: Category, isSelected: Boolean, count: Int) {
            // Check if this is the search category
            if (category.categoryId == "search") {
                categoryText.text = category.categoryName
                categoryIcon.visibility = android.view.View.VISIBLE
                categoryCount.visibility = android.view.View.GONE
            } else {
                categoryText.text = category.categoryName
                categoryIcon.visibility = android.view.View.GONE
                categoryCount.text = count.toString()
                categoryCount.visibility = android.view.View.VISIBLE
            }

            // Focusable for D-pad navigation but not in touch mode, so a tap fires the click at
            // once instead of first taking focus.
            itemView.isFocusable = true
            itemView.isFocusableInTouchMode = false

            // Set selection state
            if (isSelected) {
                categoryText.setTextColor(itemView.context.getColor(R.color.text_highlighted))
                categoryCount.setTextColor(itemView.context.getColor(R.color.text_highlighted))
                categoryIcon.setColorFilter(itemView.context.getColor(R.color.text_highlighted))
                itemView.setBackgroundResource(R.drawable.category_background_selected)
                scheduleMarquee()
            } else {
                categoryText.setTextColor(itemView.context.getColor(R.color.text_normal))
                categoryCount.setTextColor(itemView.context.getColor(R.color.text_normal))
                categoryIcon.setColorFilter(itemView.context.getColor(R.color.text_normal))
                itemView.setBackgroundResource(R.drawable.category_background_normal)
                stopMarquee()
            }

            itemView.isFocusable = true
            itemView.isClickable = true

            // Listeners are set again on every bind so that they capture the category now bound to
            // this recycled view.
            itemView.setOnClickListener {
                onCategoryClick(category)
            }

            itemView.setOnKeyListener { v, keyCode, event ->
                when {
                    // Only key down is consumed; the matching key up returns false and is passed
                    // on.
                    event.action == android.view.KeyEvent.ACTION_DOWN &&
                            (keyCode == android.view.KeyEvent.KEYCODE_DPAD_CENTER ||
                                    keyCode == android.view.KeyEvent.KEYCODE_ENTER) -> {
                        onCategoryClick(category)
                        true
                    }
                    else -> false
                }
            }

            // Focus change listener for visual feedback
            itemView.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    // Apply focus styling
                    categoryText.setTextColor(itemView.context.getColor(R.color.text_highlighted))
                    categoryCount.setTextColor(itemView.context.getColor(R.color.text_highlighted))
                    itemView.setBackgroundResource(R.drawable.category_background_focused)
                    scheduleMarquee()
                } else {
                    // Return to normal or selected state
                    if (isSelected) {
                        categoryText.setTextColor(itemView.context.getColor(R.color.text_highlighted))
                        categoryCount.setTextColor(itemView.context.getColor(R.color.text_highlighted))
                        itemView.setBackgroundResource(R.drawable.category_background_selected)
                        scheduleMarquee()
                    } else {
                        categoryText.setTextColor(itemView.context.getColor(R.color.text_normal))
                        categoryCount.setTextColor(itemView.context.getColor(R.color.text_normal))
                        itemView.setBackgroundResource(R.drawable.category_background_normal)
                        stopMarquee()
                    }
                }
            }

            // Apply initial focus styling if item has focus
            if (itemView.hasFocus()) {
                // A row that is rebound while it holds focus gets the focused look here, because
                // no focus change event fires for it.
                categoryText.setTextColor(itemView.context.getColor(R.color.text_highlighted))
                categoryCount.setTextColor(itemView.context.getColor(R.color.text_highlighted))
                itemView.setBackgroundResource(R.drawable.category_background_focused)
                scheduleMarquee()
            }
        }

        /**
         * Cancels first so a row never runs two animators; posting puts off measuring until the
         * view has been laid out and has a width.
         */
        private fun scheduleMarquee() {
            stopMarquee()
            categoryText.post(marqueeRunnable)
        }

        private fun startMarquee() {
            // Measures the whole text as one line with the view's own paint.
            val textWidth = categoryText.paint.measureText(categoryText.text.toString())
            val availableWidth = categoryText.width - categoryText.paddingStart - categoryText.paddingEnd

            // Example: text 300 px wide in a 200 px content area scrolls to 150 px (100 of
            // overflow plus 50 of margin) over 3000 ms, jumps back to 0 after each pass, and waits
            // 800 ms only before the first pass. Text that fits starts no animator.
            if (textWidth > availableWidth) {
                val scrollDistance = textWidth - availableWidth + 50f
                marqueeAnimator = android.animation.ObjectAnimator.ofInt(
                    categoryText,
                    "scrollX",
                    0,
                    scrollDistance.toInt()
                ).apply {
                    duration = (textWidth / 100f * 1000).toLong()
                    repeatCount = android.animation.ObjectAnimator.INFINITE
                    repeatMode = android.animation.ObjectAnimator.RESTART
                    startDelay = 800
                    start()
                }
            }
        }

        /**
         * Resetting scrollX makes a recycled or deselected row show its text from the start.
         */
        private fun stopMarquee() {
            categoryText.removeCallbacks(marqueeRunnable)
            marqueeAnimator?.cancel()
            marqueeAnimator = null
            categoryText.scrollX = 0
        }

    }

    // Returns 0 for any id, null included, which is the same value the constructor's default
    // getChannelCount gives.
    companion object {
        /** The count of a category whose channels are not counted yet. */
        @JvmStatic fun defaultChannelCount(categoryId: String?): Int = 0
    }
}
