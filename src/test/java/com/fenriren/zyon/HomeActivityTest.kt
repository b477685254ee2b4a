/*
 * Starts HomeActivity under Robolectric with alice saved and selected before each test. The tests
 * check the account labels, tile navigation, the update round trip, the ad banner per theme, and
 * the exit dialog. panel writes values into the tmdb_config preferences, and the tests use it for
 * panel_home_theme and sports_filter. Values that shape the layout must be written before start.
 * open clicks a tile and hands back the intent that click started.
 */
package com.fenriren.zyon

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.fenriren.zyon.database.DatabaseHelper
import com.fenriren.zyon.models.SavedAuth
import com.fenriren.zyon.services.AuthStore
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The home screen with alice selected in the database. */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    @get:Rule val stand = StandInRule()
    private val standIn get() = stand.standIn

    @Before
    fun selectAlice() {
        // Clears any auth left in AuthStore, so the screen works from the account selected in the
        // database.
        AuthStore.setAuth(null)
        knownDevice(context)
        val db = DatabaseHelper.getInstance(context)
        // 2100-01-01 12:00 UTC: the same day in every time zone
        db.setSelectedAuth(db.saveAuth(SavedAuth(username = "alice", password = "alice123", serverUrl = standIn.baseUrl(), expDate = "4102488000")))
    }

    /**
     * Ints are stored with putInt and anything else as its string. commit writes synchronously, so
     * the value is in place before the activity reads it.
     */
    private fun panel(key: String, value: Any) {
        val prefs = context.getSharedPreferences("tmdb_config", Context.MODE_PRIVATE).edit()
        if (value is Int) prefs.putInt(key, value) else prefs.putString(key, value.toString())
        prefs.commit()
    }

    /**
     * setup takes the activity through create, start and resume before the test touches it.
     */
    private fun start(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    /**
     * The root view of the inflated home layout carries its layout name as a tag, which the theme
     * tests compare.
     */
    private fun layoutTag(home: HomeActivity) = home.findViewById<ViewGroup>(android.R.id.content).getChildAt(0).tag

    private fun open(home: HomeActivity, tile: Int): Intent {
        home.findViewById<View>(tile).performClick()
        // nextStartedActivity also takes the intent off the queue, so each open sees only what its
        // own click started.
        return shadowOf(home).nextStartedActivity
    }

    @Test
    fun theLabelsShowTheSelectedAccount() {
        val home = start()
        // The labels fill in asynchronously, so the test waits for the user name before reading
        // the others.
        waitFor { home.findViewById<TextView>(R.id.txt_user).text == "alice" }
        // The expiry of 4102488000 seconds is shown as day/month/year.
        assertEquals("01/01/2100", home.findViewById<TextView>(R.id.txt_expiration).text.toString())
        assertEquals("A1B2C3D4", home.findViewById<TextView>(R.id.txt_mac_address).text.toString())
    }

    @Test
    fun eachTileOpensItsScreenWithItsExtras() {
        val home = start()
        val plain = listOf(
            R.id.live_layout to "LiveActivity", R.id.movie_layout to "VodActivity", R.id.series_layout to "SeriesActivity",
            R.id.kids_layout to "KidsActivity", R.id.agenda_layout to "SportActivity", R.id.change_layout to "PlaylistActivity",
            R.id.settings_layout to "SettingsActivity", R.id.search_layout to "GlobalSearchActivity"
        )
        // Each plain tile must start its screen with no extras at all.
        for ((tile, screen) in plain) {
            val started = open(home, tile)
            assertEquals("com.fenriren.zyon.$screen", started.component!!.className)
            assertNull(started.extras)
        }
        val sports = open(home, R.id.sports_layout)
        assertEquals(LiveActivity::class.java.name, sports.component!!.className)
        assertTrue(sports.getBooleanExtra("extra_filter_sports", false))
        val novelas = open(home, R.id.novelas_layout)
        assertEquals(SeriesActivity::class.java.name, novelas.component!!.className)
        assertTrue(novelas.getBooleanExtra("extra_filter_novelas", false))

        // Sports keywords that give no tokens: the whole list, with a notice
        panel("sports_filter", " , ")
        // " , " splits into blank tokens only, so the sports tile falls back to the unfiltered
        // list and shows a notice.
        assertFalse(open(home, R.id.sports_layout).hasExtra("extra_filter_sports"))
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Filtro de esportes indisponível"))
    }

    @Test
    fun theUpdateTileShowsTheRefreshOutcome() {
        val home = start()
        home.findViewById<View>(R.id.update_layout).performClick()
        // The tile starts MainActivity for a result asynchronously, hence the wait.
        waitFor { shadowOf(home).peekNextStartedActivityForResult() != null }
        val request = shadowOf(home).nextStartedActivityForResult.intent
        assertEquals(MainActivity::class.java.name, request.component!!.className)
        assertTrue(request.getBooleanExtra("extra_manual_full_sync", false) && request.getBooleanExtra("extra_force_full_refresh", false))
        val failed = Intent().putExtra("extra_sync_success", false).putExtra("extra_sync_message", "Erro ao atualizar cache: timeout")
        // A cancelled result carrying a failure message is shown to the user word for word as a
        // toast.
        shadowOf(home).receiveResult(request, Activity.RESULT_CANCELED, failed)
        assertEquals("Erro ao atualizar cache: timeout", ShadowToast.getTextOfLatestToast())

        // Without an account there is nothing to refresh
        DatabaseHelper.getInstance(context).setSelectedAuth(-1)
        home.findViewById<View>(R.id.update_layout).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Nenhuma conta ativa para atualizar" }
        // With no selected account the tile only shows a toast and queues no request.
        assertNull(shadowOf(home).peekNextStartedActivityForResult())
    }

    @Test
    fun theBannerLoadsTheStandInsAdsPage() {
        // The theme is set before start because it picks the layout that is inflated.
        panel("panel_home_theme", 2)
        val home = start()
        assertEquals("activity_home_2", layoutTag(home))
        val url = shadowOf(home.findViewById<WebView>(R.id.web_view_ads)).lastLoadedUrl
        // The banner's URL is standIn's base URL plus /pages/ads.
        assertEquals(standIn.baseUrl() + "/pages/ads", url)
        // A real request to that URL must answer 200, which shows the page exists.
        assertEquals(200, (URL(url).openConnection() as HttpURLConnection).responseCode)
    }

    @Test
    fun themeThreePicksItsLayoutWithoutTheBanner() {
        panel("panel_home_theme", 3)
        val home = start()
        assertEquals("activity_home_3", layoutTag(home))
        val banner = home.findViewById<WebView>(R.id.web_view_ads)
        // Theme 3 hides the banner and never loads a page into it.
        assertEquals(View.GONE, banner.visibility)
        assertNull(shadowOf(banner).lastLoadedUrl)
    }

    @Test
    fun backAndTheExitTileAskBeforeLeaving() {
        val home = start()
        // Back does not leave at once; it opens the confirmation dialog, and cancel keeps the
        // screen open.
        home.onBackPressedDispatcher.onBackPressed()
        var dialog = ShadowDialog.getLatestDialog()
        assertEquals("Deseja realmente sair do aplicativo?", dialog.findViewById<TextView>(R.id.dialog_message).text.toString())
        dialog.findViewById<View>(R.id.btn_cancel).performClick()
        assertFalse(home.isFinishing)

        home.findViewById<View>(R.id.exit_layout).performClick()
        dialog = ShadowDialog.getLatestDialog()
        // Confirming in the exit tile's dialog finishes the activity.
        dialog.findViewById<View>(R.id.btn_exit).performClick()
        assertTrue(home.isFinishing)
    }
}
