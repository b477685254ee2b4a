/*
 * Drives KidsActivity under Robolectric against a ZyonStandIn server. Before each test it clears
 * two static singletons, starts the server and saves and selects alice. It then syncs her content
 * and writes 31 kids movies and two kids series straight into the database. startAndScroll opens
 * the screen and checks the first page of 30 titles. It then lays the grid out and scrolls it so
 * the remaining three titles arrive. The tests read the adapter's current list, or click tiles
 * that they find by title.
 */
package com.fenriren.zyon

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenriren.zyon.database.DatabaseHelper
import com.fenriren.zyon.models.SavedAuth
import com.fenriren.zyon.models.SeriesStream
import com.fenriren.zyon.models.VodStream
import com.fenriren.zyon.services.ContentService
import com.fenriren.zyon.utils.VodProgressManager
import com.google.gson.Gson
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

/** The kids screen on the stand-in's synced data (account alice) and a few kids titles beside it. */
@RunWith(RobolectricTestRunner::class)
class KidsActivityTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val gson = Gson()
    private lateinit var standIn: ZyonStandIn

    // The default kids keywords match the genre of these, or the category of "A Turma"; no title of the stand-in matches
    private val kids = (1..30).map { "Desenho $it" } + listOf("A Turma", "Patrulha", "Bichos")

    @Before
    fun sync() = runBlocking {
        // Resets both singleton fields to null by reflection. Otherwise getInstance would return
        // objects built for an earlier test's application and server URL.
        for ((type, field) in listOf(DatabaseHelper::class.java to "instance", VodProgressManager::class.java to "currentInstance")) {
            type.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
        standIn = ZyonStandIn(0).start()
        val db = DatabaseHelper.getInstance(context)
        // saveAuth's result goes straight to setSelectedAuth, so the account just saved becomes
        // the selected one.
        db.setSelectedAuth(db.saveAuth(SavedAuth(username = "alice", password = "alice123", serverUrl = standIn.baseUrl())))
        // The full sync runs and must succeed before the kids rows are added, so those rows sit on
        // top of its result.
        assertTrue(ContentService(context).syncContent(standIn.baseUrl(), "alice", "alice123").success)
        // Only categories 10 and 12 get names here. The thirty cartoons use category 11, which is
        // left unnamed.
        db.saveCategories("alice", "vod", """[{"category_id":"10","category_name":"Ação"},{"category_id":"12","category_name":"Infantil"}]""")
        // The session is closed by use once the batch is written. It holds 31 rows: ids 7001 to
        // 7030, plus 7100.
        db.createVodSyncRequest("alice", emptySet()).use { session ->
            session.insertBatch((1..30).map { vod(7000 + it, "Desenho $it", "11", "Animação") } + vod(7100, "A Turma", "12", "Aventura"))
        }
        // Both series land in category 21. They differ only in genre: Desenho and Animação.
        db.createSeriesSyncRequest("alice").use { it.insertBatch(listOf(series(8001, "Patrulha", "Desenho"), series(8002, "Bichos", "Animação"))) }
    }

    @After
    fun stop() {
        standIn.stop()
    }

    /**
     * Builds a VodStream from JSON shaped like a server reply. added is 1000 + id, for example
     * 8001 for stream 7001, so a higher id always has a later added value.
     */
    private fun vod(id: Int, name: String, category: String, genre: String) = gson.fromJson(
        """{"stream_id":$id,"name":"$name","category_id":"$category","genre":"$genre","added":"${1000 + id}","container_extension":"mp4"}""",
        VodStream::class.java
    )

    /**
     * last_modified follows the same rule, for example 9001 for series 8001.
     */
    private fun series(id: Int, name: String, genre: String) = gson.fromJson(
        """{"series_id":$id,"name":"$name","category_id":"21","genre":"$genre","last_modified":"${1000 + id}"}""",
        SeriesStream::class.java
    )

    /**
     * Reads the list last submitted to kidsAdapter, not the views on screen.
     */
    private fun titles(activity: KidsActivity) = activity.kidsAdapter.currentList.map { it.title }

    /**
     * Exact 1920 by 1080 specs give the grid real bounds, so it has children to scroll and view
     * holders to find.
     */
    private fun RecyclerView.layOut() {
        measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1920, 1080)
    }

    // The first page, then the rest as the grid scrolls to its end
    private fun startAndScroll(): KidsActivity {
        val activity = Robolectric.buildActivity(KidsActivity::class.java).setup().get()
        waitFor { titles(activity).isNotEmpty() }
        // Only the page size is checked here; which 30 of the 33 titles come first is left open.
        assertEquals(30, titles(activity).size)
        assertTrue(kids.containsAll(titles(activity)))
        val grid = activity.findViewById<RecyclerView>(R.id.kidsRecycler)
        grid.layOut()
        // Scrolling far past the end is what the test relies on to load the next page. The wait
        // ends when all 33 kids titles are present.
        grid.scrollBy(0, 10_000)
        waitFor { titles(activity).size == kids.size }
        return activity
    }

    private fun click(activity: KidsActivity, title: String) {
        // indexOf gives -1 for an absent title, and the !! below then fails the test.
        val position = titles(activity).indexOf(title)
        val grid = activity.findViewById<RecyclerView>(R.id.kidsRecycler)
        // The grid scrolls to the tile and is laid out again, so a holder is bound at that
        // position before the click.
        grid.scrollToPosition(position)
        grid.layOut()
        grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun pagesOfTheKidsTitlesLoadAsTheGridScrolls() {
        // Saves 30,000 ms watched out of 100,000 for stream 7001 (Desenho 1) before the screen
        // opens. The expected percentage is therefore 30.
        VodProgressManager.getInstance(context).saveProgress("7001", "alice", "k", 30_000L, 100_000L, null, null, null, null, null)
        val activity = startAndScroll()
        assertEquals(kids.toSet(), titles(activity).toSet())
        assertEquals(30, activity.kidsAdapter.currentList.first { it.title == "Desenho 1" }.progressPercentage)
    }

    @Test
    fun aMovieOpensItsOptionsAndASeriesItsDetails() {
        val activity = startAndScroll()
        click(activity, "A Turma")
        // A movie tile is expected to open a dialog whose vodTitle is the movie's name.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("A Turma", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.vodTitle).text.toString())

        click(activity, "Patrulha")
        // A series tile is expected to start SeriesInfoActivity instead, with the series as JSON
        // in extra_series_json.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(SeriesInfoActivity::class.java.name, started.component!!.className)
        assertEquals(8001L, gson.fromJson(started.getStringExtra("extra_series_json"), SeriesStream::class.java).seriesId)
    }
}
