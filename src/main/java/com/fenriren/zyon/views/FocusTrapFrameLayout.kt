package com.fenriren.zyon.views

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * A FrameLayout that keeps focus trapped inside its subtree.
 *
 * When trapped, [focusSearch] results that leave the subtree are
 * replaced by the currently focused view, so arrow keys can't escape.
 *
 * The trap must be activated explicitly via [enableTrap] and released
 * via [disableTrap].
 */
class FocusTrapFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * While false, the layout behaves as a plain FrameLayout in both overrides below.
     */
    private var focusTrap: Boolean = false

    init {
        // Redirect initial focus into our children when we request it.
        descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        // We never want to steal focus as the first thing that receives it.
        isFocusable = false
        isFocusableInTouchMode = false
    }

    /**
     * Returns true iff [view] is the container itself or a descendant.
     */
    private fun isWithinTrap(view: View?): Boolean {
        var cur: View? = view
        while (cur != null) {
            // Identity check: another instance of this class is not the trap.
            if (cur === this) return true
            val parent = cur.parent
            cur = parent as? View
        }
        return false
    }

    /**
     * Deactivate focus trapping. Once called, directional focus searches
     * can leave the subtree again.
     */
    fun disableTrap() {
        focusTrap = false
        isFocusable = false
        isFocusableInTouchMode = false
    }

    /**
     * Activate explicit focus trapping and move focus into the container.
     */
    fun enableTrap() {
        focusTrap = true
        // The container itself must be focusable for requestFocus to succeed when no child takes
        // focus.
        isFocusable = true
        isFocusableInTouchMode = true
        // Focus search is not changed here; requestFocus lets a child take focus through
        // onRequestFocusInDescendants.
        requestFocus()
    }

    override fun focusSearch(focused: View?, direction: Int): View? {
        val next = super.focusSearch(focused, direction)
        if (!focusTrap) return next
        if (next == null) return null
        // Returning the current view keeps focus in place instead of moving outside; a null result
        // is passed through unchanged.
        return if (isWithinTrap(next)) next else focused
    }

    override fun onRequestFocusInDescendants(
        direction: Int,
        previouslyFocusedRect: Rect?
    ): Boolean {
        if (!focusTrap) {
            return super.onRequestFocusInDescendants(direction, previouslyFocusedRect)
        }

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Only direct children that are visible and either focusable or containers are tried, in
            // child order; deeper descendants are reached only through those children.
            if (child.visibility != View.VISIBLE || (!child.isFocusable && child !is ViewGroup)) continue
            if (child.requestFocus(direction, previouslyFocusedRect)) return true
        }

        // No child took focus, so focus is left on the container itself.
        return false
    }
}
