/*
 * Walks the app by synthetic taps under Robolectric on a 360 by 740 dp screen and checks each
 * screen it reaches. touch sends a down and up pair at a view's centre and idles the main looper.
 * next and dialog then pick up the activity or dialog that the tap opened and pass its root view
 * to check. check walks the view tree, narrowing the visible area to each RecyclerView's clip, and
 * uses hitAt to find which view a tap at a centre would reach. Each tap must be followed by
 * reading the started-activity queue before the next tap.
 */
package com.fenriren.zyon

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenriren.zyon.database.DatabaseHelper
import com.fenriren.zyon.models.SavedAuth
import com.fenriren.zyon.services.AuthStore
import com.fenriren.zyon.services.ContentService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The screens within reach of the start on a phone of 360 by 740 dp, walked by touch: on each one,
 * every view that the code names and that shows is laid out, lies on the screen and is the one a
 * touch at its centre reaches. WebViews are left out: Robolectric never lays them out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp")
class PhoneWalkTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The rule provides standIn, whose baseUrl the saved account and the content sync both point
     * to.
     */
    @get:Rule val stand = StandInRule()

    @Test
    fun eachScreenWithinReachOfTheStartIsUsableByTouch() {
        // From the start: the integrity check fails under Robolectric and opens the login form
        val login = next(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        // With empty fields, confirm must put login_fields_required into message_text.
        touch(login.findViewById(R.id.confirm_button))
        assertEquals(login.getString(R.string.login_fields_required), login.findViewById<TextView>(R.id.message_text).text.toString())

        // Behind the check: the home screen of alice's synced account, each tile and one touch or two inside
        AuthStore.setAuth(null)
        knownDevice(context)
        val db = DatabaseHelper.getInstance(context)
        // saveAuth's return value goes straight to setSelectedAuth, so the stored account is the
        // selected one before HomeActivity is built.
        db.setSelectedAuth(db.saveAuth(SavedAuth(username = "alice", password = "alice123", serverUrl = stand.standIn.baseUrl(), expDate = "4102488000")))
        // runBlocking makes the sync finish before the home screen is built and checked.
        runBlocking { ContentService(context).syncContent(stand.standIn.baseUrl(), "alice", "alice123") }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        check(home.window.decorView)
        val tiles = listOf(R.id.live_layout, R.id.sports_layout, R.id.movie_layout, R.id.series_layout, R.id.novelas_layout,
            R.id.kids_layout, R.id.search_layout, R.id.agenda_layout, R.id.change_layout, R.id.settings_layout)
        for (tile in tiles) {
            touch(home.findViewById(tile))
            // Every tile must start an activity: if it does not, the null intent fails inside
            // next.
            val screen = next(home)
            when (tile) {
                R.id.live_layout -> {
                    touch(item(screen, R.id.liveChannelRecycler))
                    check(screen.window.decorView)
                    touch(screen.findViewById(R.id.btnEpg))
                    // The EPG list shows only after the tap's work settles, so it is polled until
                    // shown before its container is checked.
                    waitFor { screen.findViewById<View?>(R.id.recyclerEpg)?.isShown == true }
                    check(screen.findViewById(R.id.epgContainer))
                }
                // A movie item shows a dialog rather than a screen, and that dialog's
                // play-from-beginning button starts the screen that next checks.
                R.id.movie_layout -> next(screen, dialog(item(screen, R.id.vodRecycler)).findViewById(R.id.playFromBeginningButton))
                // Two levels deep: the first series item opens a screen, and that screen's first
                // episode item opens another.
                R.id.series_layout -> next(next(screen, item(screen, R.id.seriesRecycler)), R.id.recycler_episodes)
                // Position 1 of the playlist list is tapped, not position 0.
                R.id.change_layout -> next(screen, item(screen, R.id.recyclerPlaylist, 1))
                // Position 4, the fifth entry of the actions list, must show a dialog.
                R.id.settings_layout -> dialog(item(screen, R.id.recycler_actions, 4))
            }
        }
        touch(dialog(home.findViewById(R.id.exit_layout)).findViewById(R.id.btn_cancel))
        // Cancel must dismiss the exit dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    /** Touches the view, then builds and checks the screen that it starts. */
    private fun next(from: Activity, view: View? = null): Activity {
        view?.let { touch(it) }
        // Plain starts and for-result starts go to separate shadow queues, so the plain one is
        // read first and the other is the fallback; each read removes the intent it returns.
        val intent = shadowOf(from).nextStartedActivity ?: shadowOf(from).nextStartedActivityForResult?.intent
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(intent!!.component!!.className) as Class<out Activity>, intent).setup().get()
        check(screen.window.decorView)
        return screen
    }

    /**
     * Taps the first item of the list with this id and follows the screen it starts.
     */
    private fun next(from: Activity, list: Int) = next(from, item(from, list))

    /** Touches the view and checks the dialog that it shows. */
    private fun dialog(view: View): android.app.Dialog {
        touch(view)
        // getLatestDialog is the most recently shown dialog, so the tap is expected to have shown
        // a new one.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        check(dialog.window!!.decorView)
        return dialog
    }

    private fun item(screen: Activity, list: Int, position: Int = 0): View {
        val recycler = screen.findViewById<RecyclerView>(list)
        // Holders exist only once the list has data and is laid out, so the one at this position
        // is awaited before use.
        waitFor { recycler.findViewHolderForAdapterPosition(position) != null }
        return recycler.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun touch(view: View) {
        val centre = centre(view)
        // Down and up share one timestamp, so the pair arrives as a tap.
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Dispatching from the root lets parents intercept, and the tap lands on whatever is
            // on top, which is what check tests.
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, centre[0].toFloat(), centre[1].toFloat(), 0))
        }
        // Idling runs the click handlers and posted work before the caller looks for a started
        // activity or dialog.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Window position plus half the size: a 200 by 80 view at (40, 100) gives (140, 140).
     */
    private fun centre(view: View) = IntArray(2).also { view.getLocationInWindow(it); it[0] += view.width / 2; it[1] += view.height / 2 }

    private fun check(root: View) {
        // Sizes and positions are read only after layout has settled.
        waitFor { !root.rootView.isLayoutRequested }
        val window = Rect(0, 0, root.rootView.width, root.rootView.height)
        fun visit(view: View, list: Rect) {
            if (!view.isShown || view is WebView) return
            // Only ids from the app's own package count, so framework ids are skipped.
            val named = view.id != View.NO_ID && view.resources.getResourcePackageName(view.id) == context.packageName
            val at = IntArray(2).also { view.getLocationInWindow(it) }
            val place = Rect(at[0], at[1], at[0] + view.width, at[1] + view.height)
            // In a list only what shows in it counts: a list cuts off the items that it scrolls away
            val expected = Rect(place).takeIf { it.intersect(list) } ?: return
            // An empty text or list has nothing to show yet
            if (named && !(view is TextView && view.text.isEmpty() && view.hint.isNullOrEmpty()) && !(view is ViewGroup && view.childCount == 0)) {
                val name = view.resources.getResourceEntryName(view.id)
                // A view that shows but is laid out to zero width or height fails here.
                assertTrue("$name is 0 px", view.width > 0 && view.height > 0)
                // Whole on the screen and inside its parents' padding, to a pixel of rounding
                val shown = Rect().takeIf { view.getGlobalVisibleRect(it) }
                // At the top level the whole place must lie inside the window. Everywhere, the
                // shown part may fall short of the expected area by one pixel, so a 100 px width
                // passes if 99 px show.
                assertTrue("$name at $place is cut off: $shown shows", (list !== window || window.contains(place)) &&
                    shown != null && shown.width() >= expected.width() - 1 && shown.height() >= expected.height() - 1)
                val centre = centre(view)
                // A view that is not clickable, or whose centre is off the window, skips the hit
                // test and passes, because hit starts as the view itself.
                var hit = if (view.isClickable && window.contains(centre[0], centre[1])) hitAt(view.rootView, centre[0], centre[1]) else view
                // Climbing up from the hit view lets a tap on a child count for this view; any
                // other path reaches the root, ends at null and fails.
                while (hit != null && hit !== view) hit = hit.parent as? View
                assertTrue("$name is covered", hit === view)
            }
            // Children of a RecyclerView are clipped to its visible rect, so an item scrolled
            // partly out is judged only by its part that shows.
            val inside = if (view is RecyclerView) Rect().also { view.getGlobalVisibleRect(it) } else list
            if (view is ViewGroup) for (i in 0 until view.childCount) visit(view.getChildAt(i), inside)
        }
        visit(root, window)
    }

    /** The view that takes a touch at the point: the topmost shown one there that handles touches. */
    private fun hitAt(view: View, x: Int, y: Int): View? {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        // Bounds are half-open: x equal to the left edge plus the width is outside.
        if (!view.isShown || x < at[0] || y < at[1] || x >= at[0] + view.width || y >= at[1] + view.height) return null
        // Children are tried from last to first, because later children draw over earlier ones.
        if (view is ViewGroup) for (i in view.childCount - 1 downTo 0) hitAt(view.getChildAt(i), x, y)?.let { return it }
        // A RecyclerView takes the tap even when it is not clickable, so a tap on empty space in a
        // list stops there.
        return view.takeIf { it.isClickable || it is RecyclerView }
    }
}
