/*
 * Opens SettingsActivity and SportActivity under Robolectric, with no server. openAction lays out
 * the action grid, clicks the tile at a given position and returns the latest dialog. The tests
 * fill that dialog's fields, confirm it, and read the toast shown and the preferences stored.
 */
package com.fenriren.zyon

import android.os.Looper
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.fenriren.zyon.utils.AppSettings
import com.fenriren.zyon.utils.SettingsPreferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The settings grid's password and order dialogs, and the sports page. */
@RunWith(RobolectricTestRunner::class)
class ScreensTest {

    /**
     * Position 3 is the parental password action and position 5 is the order action, as the tests
     * use them.
     */
    private fun openAction(activity: SettingsActivity, position: Int): android.app.Dialog {
        val recycler = activity.findViewById<RecyclerView>(R.id.recycler_actions)
        // Plain numbers act as UNSPECIFIED measure specs of those sizes. This is enough to bind
        // holders at the given positions.
        recycler.measure(1920, 1080); recycler.layout(0, 0, 1920, 1080)
        recycler.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun parentalPasswordNeedsTheCurrentOneAndOrderIsSaved() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // A wrong current password (1234) gets the incorrect-password toast and leaves the dialog
        // usable for another try.
        var dialog = openAction(activity, 3)
        dialog.findViewById<EditText>(R.id.current_password_input).setText("1234")
        dialog.findViewById<EditText>(R.id.new_password_input).setText("4321")
        dialog.findViewById<Button>(R.id.button_confirm).performClick()
        assertEquals(activity.getString(R.string.settings_toast_password_incorrect), ShadowToast.getTextOfLatestToast())
        // 0000 is accepted as the current password on a fresh install.
        dialog.findViewById<EditText>(R.id.current_password_input).setText("0000")
        dialog.findViewById<Button>(R.id.button_confirm).performClick()
        assertEquals(activity.getString(R.string.settings_toast_password_updated), ShadowToast.getTextOfLatestToast())
        // The new password is stored under "password" in the parental_control preferences.
        assertEquals("4321", activity.getSharedPreferences("parental_control", 0).getString("password", null))

        dialog = openAction(activity, 5)
        // Only the movie order is changed, so the channel order must stay DEFAULT.
        dialog.findViewById<RadioButton>(R.id.option_alphabetical_order).isChecked = true
        dialog.findViewById<Button>(R.id.button_confirm).performClick()
        assertEquals(SettingsPreferences.SortOrder.ALPHABETICAL, SettingsPreferences.getMovieOrder(activity))
        assertEquals(SettingsPreferences.SortOrder.DEFAULT, SettingsPreferences.getChannelOrder(activity))
    }

    @Test
    fun sportPageLoadsTheSettingsUrl() {
        val activity = Robolectric.buildActivity(SportActivity::class.java).setup().get()
        val webView = activity.findViewById<WebView>(R.id.sport_web_view)
        // The page loaded is the page.sport setting, unchanged.
        assertEquals(AppSettings.get("page.sport"), shadowOf(webView).lastLoadedUrl)
    }
}
