/*
 * Robolectric tests that drive VodActivity and VideoPlayerActivity over data synced from a
 * ZyonStandIn server before each test. syncStandIn clears four static holders, starts the server,
 * saves alice and blocks on a full ContentService sync, so every activity opens over a filled
 * database. until pumps the paused main looper while polling a condition. clickRow lays a
 * RecyclerView out so its rows exist before one is clicked, and openDialog clicks a grid row and
 * returns the dialog that appears.
 */
package com.fenriren.zyon

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import com.fenriren.zyon.database.DatabaseHelper
import com.fenriren.zyon.models.SavedAuth
import com.fenriren.zyon.models.VodStream
import com.fenriren.zyon.services.ContentService
import com.fenriren.zyon.utils.VodFavoriteManager
import com.fenriren.zyon.utils.VodProgressManager
import com.fenriren.zyon.utils.WatchHistoryManager
import com.google.gson.Gson
import com.google.gson.JsonPrimitive
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.ZyonStandIn

@RunWith(RobolectricTestRunner::class)
class VodActivityTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var standIn: ZyonStandIn

    @Before
    fun syncStandIn() {
        // Singletons that outlive a test's application
        for ((type, field) in listOf(DatabaseHelper::class.java to "instance", VodFavoriteManager::class.java to "instance",
                VodProgressManager::class.java to "currentInstance", WatchHistoryManager::class.java to "instance")) {
            // Each field is static, so set with a null receiver writes null into it, and the next
            // getInstance builds a fresh object on this test's context.
            type.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
        standIn = ZyonStandIn(0).start()
        DatabaseHelper.getInstance(context).saveAuth(
            SavedAuth(username = "alice", password = "alice123", serverUrl = standIn.baseUrl(), isLastSelected = true)
        )
        // runBlocking holds setup until the sync has written categories and movies, so no test
        // builds an activity over an empty database.
        runBlocking { ContentService(context).syncContent(standIn.baseUrl(), "alice", "alice123", forceFullRefresh = true) }
    }

    @After
    fun stopStandIn() {
        standIn.stop()
    }

    /**
     * Polls cond and pumps the main looper before each check. step advances Robolectric's looper
     * clock on every round, so with step 100 ms a task posted 300 ms ahead runs on the third
     * round. Fails with IllegalStateException after 10 s of real time.
     */
    private fun until(what: String, step: Duration = Duration.ZERO, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(getMainLooper()).idleFor(step)
            if (cond()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    /**
     * setup takes the activity through create, start and resume. The first category only shows up
     * later, so the helper waits for vodStreams to fill.
     */
    private fun startVod(): VodActivity {
        val activity = Robolectric.buildActivity(VodActivity::class.java).setup().get()
        until("the first category") { activity.vodStreams.isNotEmpty() }
        return activity
    }

    /**
     * Rows get view holders only after measure and layout. Without them
     * findViewHolderForAdapterPosition returns null and the !! throws. idle then runs what the
     * click posted.
     */
    private fun RecyclerView.clickRow(position: Int) {
        measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1920, 1080)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(getMainLooper()).idle()
    }

    private fun categoryRow(activity: VodActivity, id: String) = activity.getCategories().indexOfFirst { it.categoryId == id }

    private fun titles(activity: VodActivity) = activity.vodStreams.map { it.title }

    /**
     * added counts down as ids grow: id 5001 gets "1599994999", so a larger id carries an earlier
     * timestamp.
     */
    private fun movie(id: Long, title: String, category: String) = VodStream(
        streamIdElement = JsonPrimitive(id), nameElement = JsonPrimitive(title), titleElement = JsonPrimitive(title),
        categoryIdElement = JsonPrimitive(category), containerExtensionElement = JsonPrimitive("mp4"),
        addedElement = JsonPrimitive((1_600_000_000L - id).toString())
    )

    @Test
    fun browsesCountedCategoriesPagesAndSearches() {
        // More movies than the first page of "all" (one grid row) holds
        val db = DatabaseHelper.getInstance(context)
        // Ten movies, ids 5001 to 5010 titled Extra 1 to Extra 10, go into category 11. use closes
        // the session when the block ends.
        db.createVodSyncRequest("alice", emptySet()).use { session ->
            session.insertBatch((1..10).map { movie(5000L + it, "Extra $it", "11") })
        }
        db.saveCategoryCounts("alice", "vod", mapOf("11" to 11), emptyList())
        val activity = startVod()
        assertEquals(listOf("search", "all", "favorites", "recent", "recently_added", "10", "11"), activity.getCategories().map { it.categoryId })
        // 13 under all is 2 from category 10 plus 11 from category 11. The counts are polled
        // because they arrive after the list.
        until("the counts") { activity.categoryCounts["10"] == 2 && activity.categoryCounts["11"] == 11 && activity.categoryCounts["all"] == 13 }
        // The grid of "all" pages in the rest as it is laid out
        val grid = activity.findViewById<RecyclerView>(R.id.vodRecycler)
        grid.measure(View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1500, 900)
        // Once laid out at 1500 by 900, the grid loads the remaining movies until all 13 are in
        // vodStreams.
        until("the next page") { activity.vodStreams.size == 13 }
        assertEquals(13, activity.vodAdapter.itemCount)

        val categories = activity.findViewById<RecyclerView>(R.id.vodCategoryRecycler)
        categories.clickRow(categoryRow(activity, "10"))
        until("category 10") { titles(activity).toSet() == setOf("Rota de Fuga", "Velocidade Máxima") }

        val search = activity.findViewById<EditText>(R.id.vodSearchInput)
        search.setText("Extra 1")
        // Moves the looper clock 700 ms ahead, so search work posted with a delay up to that long
        // gets to run.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(700))
        until("the search") { activity.categoryCounts["search"] == 2 }
        // Extra 1 also matches as part of Extra 10, so the search finds exactly these two titles.
        assertEquals(setOf("Extra 1", "Extra 10"), titles(activity).toSet())
        // Emptying the box goes back to the category browsed before
        search.setText("")
        until("category 10 again") { titles(activity).toSet() == setOf("Rota de Fuga", "Velocidade Máxima") }
    }

    private fun openDialog(activity: VodActivity, title: String): android.app.Dialog {
        val grid = activity.findViewById<RecyclerView>(R.id.vodRecycler)
        grid.clickRow(activity.vodStreams.indexOfFirst { it.title == title })
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun favouriteShowsUnderFavoritesAndTheDialogStartsThePlayerFromTheBeginning() {
        val activity = startVod()
        var dialog = openDialog(activity, "Rota de Fuga")
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.resumeButton).visibility)
        dialog.findViewById<Button>(R.id.favoriteButton).performClick()
        shadowOf(getMainLooper()).idle()

        activity.findViewById<RecyclerView>(R.id.vodCategoryRecycler).clickRow(categoryRow(activity, "favorites"))
        until("the favourites") { titles(activity) == listOf("Rota de Fuga") }
        assertEquals(1, activity.categoryCounts["favorites"])

        dialog = openDialog(activity, "Rota de Fuga")
        assertEquals(context.getString(R.string.removeFavorite), dialog.findViewById<Button>(R.id.favoriteButton).text.toString())
        dialog.findViewById<Button>(R.id.playFromBeginningButton).performClick()
        // nextStartedActivity hands back the intent the activity tried to start, which Robolectric
        // records instead of launching.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(VideoPlayerActivity::class.java.name, started.component!!.className)
        // The -1 default tells a missing extra apart from the 0 that play from beginning sends.
        assertEquals(0L, started.getLongExtra("start_position", -1L))
        assertEquals(1001L, Gson().fromJson(started.getStringExtra("vod_stream_json"), VodStream::class.java).streamId)
    }

    @Test
    fun playerRequestsTheMovieAndAStopKeepsThePositionTheDialogOffers() {
        val vod = startVod().vodStreams.first { it.title == "Rota de Fuga" }
        val intent = Intent(context, VideoPlayerActivity::class.java)
            .putExtra("vod_stream_json", Gson().toJson(vod)).putExtra("start_position", 125_000L)
        val player = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup()
        val exo = player.get().findViewById<PlayerView>(R.id.playerView).player!!
        // The media URL is the base URL, then movie, user, password, and the stream id with its
        // container extension.
        assertEquals("${standIn.baseUrl()}/movie/alice/alice123/1001.mp4", exo.currentMediaItem!!.localConfiguration!!.uri.toString())
        // Pausing and stopping the player is what the rest of the test relies on to find the movie
        // under recent at 125000 ms.
        player.pause().stop()

        val activity = startVod()
        // The movie is now under the recently watched
        activity.findViewById<RecyclerView>(R.id.vodCategoryRecycler).clickRow(categoryRow(activity, "recent"))
        until("the recents") { titles(activity) == listOf("Rota de Fuga") }
        assertEquals(1, activity.categoryCounts["recent"])
        val dialog = openDialog(activity, "Rota de Fuga")
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.resumeButton).visibility)
        assertTrue(dialog.findViewById<TextView>(R.id.progressInfo).text.contains("02:05"))
        dialog.findViewById<Button>(R.id.resumeButton).performClick()
        assertEquals(125_000L, shadowOf(activity).nextStartedActivity.getLongExtra("start_position", -1L))
    }

    @Test
    fun aMovieTheServerRefusesShowsTheOverlayUntilClosed() {
        // This has the same id and title as the synced movie but asks for an avi container, which
        // the test expects the player to fail on.
        val vod = movie(1001L, "Rota de Fuga", "10").copy(containerExtensionElement = JsonPrimitive("avi"))
        val intent = Intent(context, VideoPlayerActivity::class.java).putExtra("vod_stream_json", Gson().toJson(vod))
        val player = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup().get()
        // The 100 ms step moves the looper clock, so delayed tasks in the player can reach the
        // point where the overlay fragment is added.
        until("the overlay", step = Duration.ofMillis(100)) { player.supportFragmentManager.findFragmentById(R.id.playerOverlay) != null }
        player.findViewById<Button>(R.id.btnClose).performClick()
        shadowOf(getMainLooper()).idle()
        assertEquals(null, player.supportFragmentManager.findFragmentById(R.id.playerOverlay))
    }
}
