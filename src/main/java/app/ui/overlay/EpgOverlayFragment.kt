/*
 * Shows a channel's programme list in an overlay and steers D-pad focus between a close button and
 * the list rows. newInstance packs the channel name and items into the arguments, onCreate reads
 * them back, and onViewCreated binds the views, builds the adapter and fills the title and list.
 * The root view, the close button and each attached row send ACTION_DOWN keys to handleKey, which
 * closes on Back and moves focus at the list edges. When the list gains focus, setupFocusLinks
 * runs on the next frame and sets nextFocus ids on the visible rows. Closing goes through
 * LiveActivity.closeEpgFragment when hosted there, and otherwise pops the back stack.
 */
package app.ui.overlay

import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenriren.zyon.LiveActivity
import com.fenriren.zyon.adapters.EpgAdapter
import com.fenriren.zyon.models.EpgDisplayItem

class EpgOverlayFragment : Fragment() {

    private lateinit var titleView: TextView
    private lateinit var epgRecycler: RecyclerView
    private lateinit var closeButton: Button
    private lateinit var epgAdapter: EpgAdapter
    /**
     * Stays empty when the arguments are missing, which makes the title end in an empty name.
     */
    private var channelName: String = ""
    /**
     * Stays empty when the arguments or the list under ARG_EPG_ITEMS are missing, so the adapter
     * always gets a non-null list.
     */
    private var epgItems: List<EpgDisplayItem> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            channelName = bundle.getString(ARG_CHANNEL_NAME, "")
            // API 33 and later use the typed overload; older releases use the untyped one. A null
            // result from either becomes an empty list.
            epgItems = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelableArrayList(ARG_EPG_ITEMS, EpgDisplayItem::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelableArrayList(ARG_EPG_ITEMS)
            } ?: emptyList()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the FragmentManager adds the returned view to the
        // container itself.
        return inflater.inflate(com.fenriren.zyon.R.layout.fragmentEpgOverlay, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The order matters: bindViews sets the lateinit views, and setupRecycler creates
        // epgAdapter before renderContent uses it. Swapping them throws
        // UninitializedPropertyAccessException.
        bindViews(view)
        setupRecycler()
        setupListeners()
        renderContent()
        // Taking focus in touch mode lets the root view receive D-pad and Back keys through the
        // listener below. A focused child gets keys first, so the close button and list rows
        // share the same listener.
        view.isFocusableInTouchMode = true
        view.requestFocus()
        view.setOnKeyListener { v, keyCode, event -> handleKeyEvent(this, v, keyCode, event) }
        closeButton.setOnKeyListener { v, keyCode, event -> handleKeyEvent(this, v, keyCode, event) }
        // Rows are created and recycled after this point, so the key listener is set on each row
        // when it attaches. Nothing is removed on detach, so a recycled row keeps the same
        // listener.
        epgRecycler.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(child: View) {
                child.setOnKeyListener { v, keyCode, event -> handleKeyEvent(this@EpgOverlayFragment, v, keyCode, event) }
            }

            override fun onChildViewDetachedFromWindow(child: View) {}
        })
    }

    private fun bindViews(view: View) {
        titleView = view.findViewById(com.fenriren.zyon.R.id.txtTitle)
        epgRecycler = view.findViewById(com.fenriren.zyon.R.id.recyclerEpg)
        closeButton = view.findViewById(com.fenriren.zyon.R.id.btnClose)
    }

    private fun renderContent() {
        titleView.text = "Programação - $channelName"
        epgAdapter.setItems(epgItems)
    }

    private fun setupRecycler() {
        epgAdapter = EpgAdapter()
        epgRecycler.layoutManager = LinearLayoutManager(requireContext())
        epgRecycler.adapter = epgAdapter
    }

    private fun setupListeners() {
        closeButton.setOnClickListener { onCloseClick(this, it) }
        // The posted focus runs after onViewCreated returns, so it overrides the root's
        // requestFocus and the close button starts out focused.
        view?.post { focusCloseButton(this) }
        // The RecyclerView gets focus, for example, when DOWN is pressed on the close button.
        // Focus links are set on the next frame, after the rows are laid out.
        epgRecycler.setOnFocusChangeListener { v, hasFocus ->
            onEpgFocusChanged(this, v, hasFocus)
        }
    }

    private fun handleKeyEvent(fragment: EpgOverlayFragment, view: View, keyCode: Int, event: KeyEvent): Boolean {
        // Only key-down events reach handleKey. Key-up events, including Back's, return false and
        // pass on.
        return if (event.action == android.view.KeyEvent.ACTION_DOWN) fragment.handleKey(keyCode) else false
    }

    private fun onCloseClick(fragment: EpgOverlayFragment, view: View) {
        val activity = fragment.activity as? LiveActivity
        // Outside LiveActivity, the fallback on parentFragmentManager runs instead of closeEpgFragment.
        activity?.closeEpgFragment() ?: fragment.parentFragmentManager.popBackStack()
    }

    private fun focusCloseButton(fragment: EpgOverlayFragment) {
        fragment.closeButton.requestFocus()
    }

    private fun onEpgFocusChanged(fragment: EpgOverlayFragment, view: View, hasFocus: Boolean) {
        if (hasFocus) {
            fragment.epgRecycler.post { restoreEpgFocus(fragment) }
        }
    }

    private fun restoreEpgFocus(fragment: EpgOverlayFragment) {
        fragment.setupFocusLinks()
    }

    // Moves focus between the close button and the list edges; returns true when the key is consumed.
    private fun handleKey(keyCode: Int): Boolean {
        // This is null when nothing inside the overlay has focus.
        val focused = view?.findFocus()

        return when (keyCode) {
            android.view.KeyEvent.KEYCODE_BACK -> {
                val activity = activity as? LiveActivity
                activity?.closeEpgFragment() ?: parentFragmentManager.popBackStack()
                true
            }
            android.view.KeyEvent.KEYCODE_DPAD_UP -> {
                // UP on the close button is consumed without moving focus, so focus stays inside
                // the overlay.
                if (focused?.id == com.fenriren.zyon.R.id.btnClose) return true
                val layoutManager = epgRecycler.layoutManager as? LinearLayoutManager
                // -1 when the layout manager is missing or not linear, so the edge check below is
                // skipped.
                val first = layoutManager?.findFirstVisibleItemPosition() ?: -1
                // Example: row 0 is visible and focused, so UP moves to the close button. If row 0
                // is scrolled off, first is greater than 0 and the default focus search scrolls up
                // instead.
                if (first == 0) {
                    val holder = epgRecycler.findViewHolderForAdapterPosition(0)
                    if (focused == holder?.itemView) {
                        closeButton.requestFocus()
                        return true
                    }
                }
                false
            }
            android.view.KeyEvent.KEYCODE_DPAD_DOWN -> {
                if (focused?.id == com.fenriren.zyon.R.id.btnClose) {
                    // This triggers the RecyclerView focus listener, which then sets up the focus
                    // links.
                    epgRecycler.requestFocus()
                    return true
                }
                val layoutManager = epgRecycler.layoutManager as? LinearLayoutManager
                val last = layoutManager?.findLastVisibleItemPosition() ?: -1
                // Example: with 10 items, lastPosition is 9. If row 9 is visible and focused, DOWN
                // is consumed and focus stays on the last row.
                val lastPosition = (epgRecycler.adapter?.itemCount ?: 0) - 1
                if (last == lastPosition) {
                    val holder = epgRecycler.findViewHolderForAdapterPosition(lastPosition)
                    if (focused == holder?.itemView) {
                        true
                    } else {
                        false
                    }
                } else {
                    false
                }
            }
            else -> false
        }
    }

    // Links the first visible row up to the close button and keeps focus on the last row.
    private fun setupFocusLinks() {
        // Without a LinearLayoutManager, no links are set.
        val layoutManager = epgRecycler.layoutManager as? LinearLayoutManager ?: return
        val itemCount = epgRecycler.adapter?.itemCount ?: 0
        if (itemCount <= 0) return
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        // The guard skips the loop when the visible range is inverted.
        if (first > last) return
        for (index in first..last) {
            val holder = epgRecycler.findViewHolderForAdapterPosition(index)
            // Positions in the range that have no bound holder are skipped.
            val itemView = holder?.itemView ?: continue
            when (index) {
                // With a single item, index 0 matches this branch first, so that row gets no down
                // link pointing to itself.
                0 -> itemView.nextFocusUpId = com.fenriren.zyon.R.id.btnClose
                // Pointing DOWN at the row's own id keeps focus on the last row.
                itemCount - 1 -> itemView.nextFocusDownId = itemView.id
            }
        }
    }

    companion object {
        /**
         * These keys are shared by newInstance, which writes the arguments, and onCreate, which
         * reads them.
         */
        private const val ARG_CHANNEL_NAME = "channel_name"
        private const val ARG_EPG_ITEMS = "epg_items"

        fun newInstance(channelName: String, epgItems: ArrayList<EpgDisplayItem>): EpgOverlayFragment {
            val fragment = EpgOverlayFragment()
            val args = Bundle().apply {
                putString(ARG_CHANNEL_NAME, channelName)
                // The list is stored as a Parcelable ArrayList, and onCreate reads it back under
                // the same key.
                putParcelableArrayList(ARG_EPG_ITEMS, epgItems)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
