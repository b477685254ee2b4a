/*
 * Drives GlobalSearchActivity under Robolectric over content synced from standIn for account
 * alice. sync saves and selects alice, then requires ContentService.syncContent to succeed. search
 * waits for the field to be enabled, types the query and waits for the subtitle. row lays a
 * RecyclerView out at a fixed size so count and click work on bound items. Each test builds its
 * activity after syncing, except the last, which deliberately has no account.
 */
package com.fenriren.zyon

import android.content.Context
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenriren.zyon.database.DatabaseHelper
import com.fenriren.zyon.models.SavedAuth
import com.fenriren.zyon.models.SeriesStream
import com.fenriren.zyon.services.ContentService
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The global search on the stand-in's synced data (account alice). */
@RunWith(RobolectricTestRunner::class)
class GlobalSearchActivityTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    @get:Rule val stand = StandInRule()
    /**
     * This is a getter, so each use reads the rule's current standIn instead of a value captured
     * when the test object was built.
     */
    private val standIn get() = stand.standIn

    private fun sync() = runBlocking {
        val db = DatabaseHelper.getInstance(context)
        // The id returned by saveAuth goes straight to setSelectedAuth, which makes alice the
        // selected account.
        db.setSelectedAuth(db.saveAuth(SavedAuth(username = "alice", password = "alice123", serverUrl = standIn.baseUrl())))
        // The sync must report success; otherwise every count below would be checked against an
        // empty database.
        assertTrue(ContentService(context).syncContent(standIn.baseUrl(), "alice", "alice123").success)
    }

    private fun search(activity: GlobalSearchActivity, query: String, subtitle: String) {
        // Text is typed only after the activity enables the field.
        waitFor { activity.findViewById<EditText>(R.id.searchEditText).isEnabled }
        activity.findViewById<EditText>(R.id.searchEditText).setText(query)
        // The exact subtitle is the signal that the search finished, so the test waits for it
        // instead of sleeping.
        waitFor { activity.findViewById<TextView>(R.id.subtitleText).text.toString() == subtitle }
    }

    private fun row(activity: GlobalSearchActivity, id: Int) = activity.findViewById<RecyclerView>(id).apply {
        // Without measure and layout the RecyclerView has no size and binds no view holders, and
        // findViewHolderForAdapterPosition would return null.
        measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1920, 400)
    }

    private fun count(activity: GlobalSearchActivity, id: Int) = row(activity, id).adapter!!.itemCount

    private fun click(activity: GlobalSearchActivity, id: Int) {
        // Clicks the first item; the !! fails the test if none was bound.
        row(activity, id).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Idling the main looper runs the work the click posted before the caller inspects the
        // started activity.
        shadowOf(getMainLooper()).idle()
    }

    @Test
    fun aQueryFindsAChannelMoviesAndASeriesAndAOneLetterQueryClearsThem() {
        sync()
        val activity = Robolectric.buildActivity(GlobalSearchActivity::class.java).setup().get()
        // "de" gives four hits in all, split as 1 channel, 2 movies and 1 series across the three
        // rows checked next.
        search(activity, "de", "4 resultados encontrados")
        assertEquals(listOf(1, 2, 1), listOf(R.id.liveRecycler, R.id.vodRecycler, R.id.seriesRecycler).map { count(activity, it) })

        // A one-letter query puts the subtitle back to the prompt and empties all three rows.
        search(activity, "d", activity.getString(R.string.search_prompt))
        assertEquals(listOf(0, 0, 0), listOf(R.id.liveRecycler, R.id.vodRecycler, R.id.seriesRecycler).map { count(activity, it) })
    }

    @Test
    fun aResultWithABlockedWordIsDropped() {
        sync()
        val activity = Robolectric.buildActivity(GlobalSearchActivity::class.java).setup().get()
        // "ta" finds the movie "Rota de Fuga" and the channel "Noite Adulta"
        assertEquals(1, DatabaseHelper.getInstance(context).searchLiveStreams("alice", "ta", 60).size)
        // The database returns one channel for "ta", yet the screen reports one result and no live
        // hit. The channel is therefore dropped by the screen, not by the query.
        search(activity, "ta", "1 resultados encontrados")
        assertEquals(listOf(0, 1), listOf(R.id.liveRecycler, R.id.vodRecycler).map { count(activity, it) })
    }

    @Test
    fun eachKindOfHitOpensItsScreen() {
        sync()
        val activity = Robolectric.buildActivity(GlobalSearchActivity::class.java).setup().get()
        search(activity, "de", "4 resultados encontrados")

        click(activity, R.id.liveRecycler)
        val live = shadowOf(activity).nextStartedActivity
        assertEquals(LiveActivity::class.java.name, live.component!!.className)
        // 102 is the id of the channel found for "de", and the live screen is asked to open it
        // fullscreen.
        assertEquals(102L, live.getLongExtra("extra_open_channel_id", 0L))
        assertTrue(live.getBooleanExtra("extra_start_fullscreen", false))

        click(activity, R.id.seriesRecycler)
        val series = shadowOf(activity).nextStartedActivity
        assertEquals(SeriesInfoActivity::class.java.name, series.component!!.className)
        assertEquals(2101L, Gson().fromJson(series.getStringExtra("extra_series_json"), SeriesStream::class.java).seriesId)

        // A movie hit first shows a dialog; only its play-from-beginning button starts
        // VideoPlayerActivity.
        click(activity, R.id.vodRecycler)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.playFromBeginningButton).performClick()
        assertEquals(VideoPlayerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun withoutAnAccountTheScreenSaysSoAndCloses() {
        // No sync runs here, so no account is saved or selected before the screen starts.
        val activity = Robolectric.buildActivity(GlobalSearchActivity::class.java).setup().get()
        waitFor { activity.isFinishing }
        assertEquals(activity.getString(R.string.search_account_missing), ShadowToast.getTextOfLatestToast())
    }
}
