/*
 * Shows a player overlay that the close button and the Back key both dismiss. onViewCreated wires
 * the button click and a key listener on the root view. The root takes focus in touch mode so that
 * it receives key events. Dismissing calls VideoPlayerActivity.hideNoSupportFragment when hosted
 * there, and otherwise pops the parent back stack.
 */
package app.ui.overlay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import com.fenriren.zyon.VideoPlayerActivity

class PlayerControlsFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(com.fenriren.zyon.R.layout.fragmentPlayerControls, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The safe call skips the click listener when the layout has no btnClose.
        view.findViewById<Button>(com.fenriren.zyon.R.id.btnClose)?.setOnClickListener { onCloseClick(this, it) }
        view.isFocusableInTouchMode = true
        view.requestFocus()
        view.setOnKeyListener { v, keyCode, event -> onBackKey(this, v, keyCode, event) }
    }

    private fun onCloseClick(fragment: PlayerControlsFragment, view: View) {
        val activity = fragment.activity as? VideoPlayerActivity
        // If the host is not VideoPlayerActivity, the parentFragmentManager.popBackStack() fallback runs instead of
        // hideNoSupportFragment.
        activity?.hideNoSupportFragment() ?: fragment.parentFragmentManager.popBackStack()
    }

    private fun onBackKey(fragment: PlayerControlsFragment, view: View, keyCode: Int, event: android.view.KeyEvent): Boolean {
        // Only a Back key-down is consumed. Other keys and all key-up events return false and pass
        // on to other handlers.
        return if (event.action == android.view.KeyEvent.ACTION_DOWN && keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            val activity = fragment.activity as? VideoPlayerActivity
            activity?.hideNoSupportFragment() ?: fragment.parentFragmentManager.popBackStack()
            true
        } else {
            false
        }
    }

    companion object {
        /**
         * No arguments are set, so the fragment keeps no state of its own.
         */
        fun newInstance(): PlayerControlsFragment {
            return PlayerControlsFragment()
        }
    }
}
