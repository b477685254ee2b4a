/*
 * Drives SeriesActivity, SeriesInfoActivity and SeriesVideoPlayerActivity on data that each test
 * first syncs from a ZyonStandIn server, with alice as the selected account. grid opens the series
 * list, optionally in novela mode, and select picks a category and waits for its load to finish.
 * details opens the info screen for a series read from the database, serialised into
 * extra_series_json, and waits for its episodes. The tests cross screens through the database and
 * through the intents one screen starts. A favourite set on details shows up in the grid, and a
 * stop in the player later offers resume on details.
 */
package com.fenriren.zyon

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.fenriren.zyon.database.DatabaseHelper
import com.fenriren.zyon.models.SavedAuth
import com.fenriren.zyon.models.SeriesStream
import com.fenriren.zyon.services.ContentService
import com.fenriren.zyon.services.PanelService
import com.fenriren.zyon.utils.SeriesFavoriteManager
import com.google.gson.Gson
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The series screens on the stand-in's synced data (account alice). */
@RunWith(RobolectricTestRunner::class)
class SeriesScreensTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    @get:Rule val stand = StandInRule()
    private val standIn get() = stand.standIn
    private lateinit var server: String

    @Before
    fun sync() = runBlocking {
        server = standIn.baseUrl()
        val db = DatabaseHelper.getInstance(context)
        db.setSelectedAuth(db.saveAuth(SavedAuth(username = "alice", password = "alice123", serverUrl = server)))
        assertTrue(ContentService(context).syncContent(server, "alice", "alice123").success)
    }

    private fun grid(novelas: Boolean = false): ActivityController<SeriesActivity> {
        // extra_filter_novelas switches the grid to novela mode.
        val intent = Intent(context, SeriesActivity::class.java).putExtra("extra_filter_novelas", novelas)
        return Robolectric.buildActivity(SeriesActivity::class.java, intent).setup()
    }

    private fun titles(activity: SeriesActivity) = activity.seriesList.map { it.title }

    /**
     * single fails the test unless exactly one series has that id.
     */
    private fun series(id: Long): SeriesStream = DatabaseHelper.getInstance(context).getSeriesByIds("alice", listOf(id.toString())).single()

    private fun details(id: Long): SeriesInfoActivity {
        val intent = Intent(context, SeriesInfoActivity::class.java).putExtra("extra_series_json", Gson().toJson(series(id)))
        val activity = Robolectric.buildActivity(SeriesInfoActivity::class.java, intent).setup().get()
        // The episodes adapter having items marks the end of the details load.
        waitFor { activity.findViewById<RecyclerView>(R.id.recycler_episodes).adapter!!.itemCount > 0 }
        return activity
    }

    private fun select(activity: SeriesActivity, id: String) {
        // The wait needs three things: the category list is filled, the chosen id is the selected
        // one, and the loading view is gone. Only then are the titles those of the new category.
        selectCategory(activity, getCategories(activity).first { it.categoryId == id })
        waitFor { activity.getCategoryAdapter().itemCount > 0 && getSelectedCategoryId(activity) == id && activity.findViewById<View>(R.id.seriesLoading).visibility == View.GONE }
    }

    @Test
    fun gridByCategoryAndInNovelaMode() {
        val activity = grid().get()
        // The sync gives alice two series.
        waitFor { titles(activity).size == 2 }
        assertEquals(2, activity.categoryCounts["all"])
        // Category 21 holds only Código Zero.
        select(activity, "21")
        assertEquals(listOf("Código Zero"), titles(activity))

        // Novela mode keeps the categories that the panel's keywords name, and their series
        val novelas = grid(novelas = true).get()
        waitFor { titles(novelas).isNotEmpty() }
        // Four fixed entries come first, followed by category 20, the only synced category that
        // the novela keywords keep.
        assertEquals(listOf("all", "favorites", "recent", "recently_added", "20"), getCategories(novelas).map { it.categoryId })
        assertEquals(listOf("Amor em Lisboa"), titles(novelas))
    }

    @Test
    fun aSearchRunsAfterThePauseAndAnEmptyBoxGoesBack() {
        val activity = grid().get()
        waitFor { titles(activity).size == 2 }
        activity.findViewById<EditText>(R.id.edtSearchSeries).setText("Código")
        // 300 ms after typing, the search has not produced results and the grid is empty.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(emptyList<String>(), titles(activity))
        // Another 300 ms lets the search run, and the single match appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        waitFor { titles(activity).isNotEmpty() }
        assertEquals(listOf("Código Zero"), titles(activity))
        // Clearing the box brings both series back without waiting out the pause.
        activity.findViewById<EditText>(R.id.edtSearchSeries).setText("")
        waitFor { titles(activity).size == 2 }
    }

    @Test
    fun aFavouriteMadeOnTheDetailsScreenStaysInTheGrid() {
        val info = details(2101)
        info.findViewById<View>(R.id.btn_fav_series).performClick()
        // The button text changes as soon as it is clicked, with no looper idle needed.
        assertEquals("Favoritado", info.findViewById<TextView>(R.id.btn_fav_series).text.toString())

        val activity = grid().get()
        waitFor { titles(activity).size == 2 }
        select(activity, "favorites")
        assertEquals(listOf("Código Zero"), titles(activity))
        // The grid's favourites and the favourite manager agree for series 2101.
        assertTrue(SeriesFavoriteManager.getInstance(context).isFavorite(series(2101), "alice"))
    }

    @Test
    fun theDetailsListSeasonsAndTheEpisodesOfTheChosenOne() {
        val info = details(2101)
        val seasons = info.findViewById<RecyclerView>(R.id.recycler_seasons)
        val episodes = info.findViewById<RecyclerView>(R.id.recycler_episodes)
        // Series 2101 has two seasons. The first season shows two episodes and the second shows
        // one.
        assertEquals(2, seasons.adapter!!.itemCount)
        assertEquals(2, episodes.adapter!!.itemCount)
        seasons.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, episodes.adapter!!.itemCount)
        // The load cached the series' three episodes
        val cached = DatabaseHelper.getInstance(context).readableDatabase.rawQuery("SELECT COUNT(*) FROM series_episode_items WHERE series_id = ?", arrayOf("2101"))
        // use closes the cursor. The count is the 2 + 1 episodes of both seasons, not just the
        // season on screen.
        assertEquals(3, cached.use { it.moveToFirst(); it.getInt(0) })
    }

    @Test
    fun aFocusedEpisodeShowsTmdbsOverviewOnTheFirstOpen() {
        // The panel's reply for this device gives the TMDB key, as at the start
        knownDevice(context)
        // The panel check runs before details opens, so the TMDB key is already stored when the
        // episode is focused.
        runBlocking { PanelService(context, DatabaseHelper.getInstance(context)).checkMacCredentials() }
        val episodes = details(2101).findViewById<RecyclerView>(R.id.recycler_episodes)
        // Scrolls and idles so that a holder exists at position 1 before it is focused.
        episodes.scrollToPosition(1)
        shadowOf(Looper.getMainLooper()).idle()
        episodes.findViewHolderForAdapterPosition(1)!!.itemView.requestFocus()
        // The server's plot gives way to TMDB's overview once the lookup returns
        waitFor { episodes.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<TextView>(R.id.episodeOverview)?.text.toString() == "Dados somem do servidor." }
    }

    @Test
    fun thePlayerPlaysTheEpisodeAndAStopSavesWhereTheDetailsThenResume() {
        val info = details(2001)
        info.findViewById<RecyclerView>(R.id.recycler_episodes).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The click only records the intent. The player is built from it below so the test can add
        // a start position.
        val start = shadowOf(info).nextStartedActivity
        assertEquals(SeriesVideoPlayerActivity::class.java.name, start.component!!.className)
        // Starts the player 90,000 ms in, which is the position the resume dialog later offers.
        start.putExtra("start_position", 90_000L)

        val player = Robolectric.buildActivity(SeriesVideoPlayerActivity::class.java, start).setup()
        val url = "$server/series/alice/alice123/30001.mp4"
        assertEquals(url, player.get().playerManager.getPlayer()!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        // The URL the player was given is one the server actually answers with 200.
        assertEquals(200, (URL(url).openConnection() as HttpURLConnection).responseCode)
        // Pausing and stopping the player is the step that saves where the episode stopped.
        player.pause().stop()

        // Back on the details screen: the episode is unfinished, so it offers to resume
        val again = details(2001)
        waitFor { again.findViewById<View>(R.id.btn_continue_watching).visibility == View.VISIBLE }
        again.findViewById<RecyclerView>(R.id.recycler_episodes).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // 90,000 ms is 1 min 30 s, shown as "01:30".
        assertTrue(dialog.findViewById<TextView>(R.id.txt_resume_message)!!.text.contains("01:30"))
        dialog.findViewById<View>(R.id.btn_resume)!!.performClick()
        // Resuming passes the saved 90,000 ms to the next player.
        assertEquals(90_000L, shadowOf(again).nextStartedActivity.getLongExtra("start_position", 0L))
    }
}
