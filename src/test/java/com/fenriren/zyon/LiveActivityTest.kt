/*
 * Runs LiveActivity under Robolectric. Before each test, a ZyonStandIn server's live categories
 * and streams are copied into a fresh zyon.db for alice. The tests then check category switching,
 * the sports filter, the parental-password gate, favourites, stream URLs, the EPG overlay and a
 * fullscreen start. Every test opens activities through open(). Helper extensions read the channel
 * list's item ids or a laid-out row. Because the lists fill after the activity is set up, tests
 * wait on conditions instead of asserting straight away.
 */
package com.fenriren.zyon

import android.app.AlertDialog as FrameworkAlertDialog
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import app.ui.overlay.EpgOverlayFragment
import com.fenriren.zyon.adapters.ChannelAdapter
import com.fenriren.zyon.database.DatabaseHelper
import com.fenriren.zyon.models.EpgDisplayItem
import com.fenriren.zyon.models.LiveStream
import com.fenriren.zyon.models.SavedAuth
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class LiveActivityTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val standIn = ZyonStandIn(0)
    private lateinit var base: String

    // The stand-in's live categories and channels synced into the database for alice, her account selected
    @Before
    fun syncStandIn() {
        // The DatabaseHelper singleton is closed and its "instance" field set to null through
        // reflection, and zyon.db is deleted. This way getInstance builds a new helper over an
        // empty database, not one a previous test left open or filled.
        val field = DatabaseHelper::class.java.getDeclaredField("instance").apply { isAccessible = true }
        (field.get(null) as DatabaseHelper?)?.close()
        field.set(null, null)
        context.deleteDatabase("zyon.db")
        // base must exist before any URL is built, and it changes with each start; stopStandIn
        // stops the server after every test.
        base = standIn.start().baseUrl()
        val db = DatabaseHelper.getInstance(context)
        // Both requests share this prefix, and the appended action picks categories or streams.
        val api = "$base/player_api.php?username=alice&password=alice123&action="
        db.saveCategories("alice", "live", URL(api + "get_live_categories").readText())
        val streams = Gson().fromJson(URL(api + "get_live_streams").readText(), Array<LiveStream>::class.java)
        // All parsed streams go in as one batch, and use closes the query object once insertion
        // ends, even if it throws.
        db.createLiveStreamQuery("alice").use { it.insertBatch(streams.toList()) }
        // saveAuth's result feeds setSelectedAuth, so alice's account is the selected one when
        // LiveActivity reads it.
        db.setSelectedAuth(db.saveAuth(SavedAuth(username = "alice", password = "alice123", serverUrl = base)))
    }

    @After
    fun stopStandIn() = standIn.stop()

    /**
     * setup() drives the activity through creation to a resumed, visible state before it is
     * returned.
     */
    private fun open(intent: Intent = Intent(context, LiveActivity::class.java)) =
        Robolectric.buildActivity(LiveActivity::class.java, intent).setup().get()

    private fun LiveActivity.list(id: Int) = findViewById<RecyclerView>(id)

    /**
     * Ids are sorted so comparisons ignore display order and sort mode; items with ids 102 and 101
     * give [101, 102].
     */
    private fun LiveActivity.channelIds(): List<Long> {
        val adapter = list(R.id.liveChannelRecycler).adapter!!
        return (0 until adapter.itemCount).map { adapter.getItemId(it) }.sorted()
    }

    /**
     * The adapter may fill after layout, so this waits until a view holder exists at the position
     * before the second lookup is dereferenced.
     */
    private fun LiveActivity.row(id: Int, position: Int): View {
        waitFor { list(id).findViewHolderForAdapterPosition(position) != null }
        return list(id).findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun LiveActivity.channelRow(streamId: Long): View {
        val adapter = list(R.id.liveChannelRecycler).adapter!!
        // first throws NoSuchElementException when no listed item has streamId as its id.
        return row(R.id.liveChannelRecycler, (0 until adapter.itemCount).first { adapter.getItemId(it) == streamId })
    }

    /**
     * Null when there is no player or no current media item, which is how the tests tell that
     * nothing plays.
     */
    private fun LiveActivity.playingUri() =
        findViewById<PlayerView>(R.id.livePlayerView).player?.currentMediaItem?.localConfiguration?.uri?.toString()

    // Category rows: Pesquisar, Todos, Favoritos, Recentes, then Notícias (1), Esportes (2), Adultos +18 (3)
    @Test
    fun opensOnACategorySwitchesAndFiltersSports() {
        val live = open()
        waitFor { live.channelIds() == listOf(101L, 102L) }
        // Row 5 is Esportes, so the list moves from 101 and 102 to 201 and 202.
        live.row(R.id.liveCategoryRecycler, 5).performClick()
        waitFor { live.channelIds() == listOf(201L, 202L) }

        val sports = open(Intent(context, LiveActivity::class.java).putExtra("extra_filter_sports", true))
        waitFor { sports.channelIds() == listOf(201L, 202L) }
        // With the sports filter the category list has five rows, and clicking row 1 still shows
        // only 201 and 202.
        assertEquals(5, sports.list(R.id.liveCategoryRecycler).adapter!!.itemCount)
        sports.row(R.id.liveCategoryRecycler, 1).performClick()
        waitFor { sports.channelIds() == listOf(201L, 202L) }
    }

    @Test
    fun adultCategoryOpensOnlyWithTheParentalPassword() {
        // An adult channel asked for at the start does not play before the password
        val asked = open(Intent(context, LiveActivity::class.java).putExtra("extra_open_channel_id", 301L))
        // Channel 301 was asked for, yet the list stays on the first category and no media item is
        // set.
        waitFor { asked.channelIds() == listOf(101L, 102L) }
        assertNull(asked.playingUri())

        val live = open()
        waitFor { live.channelIds().isNotEmpty() }
        for (password in listOf("1234", "0000")) {
            // Row 6 is the adult category; each click opens a password dialog, which is then read
            // as the latest dialog.
            live.row(R.id.liveCategoryRecycler, 6).performClick()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            dialog.findViewById<EditText>(R.id.edit_text)!!.setText(password)
            dialog.getButton(FrameworkAlertDialog.BUTTON_POSITIVE).performClick()
            // Runs the main looper's pending tasks so the confirm button's effects are applied
            // before the list is read.
            shadowOf(Looper.getMainLooper()).idle()
            // After the first password the list is unchanged; only after the second does it wait
            // for 301 alone.
            if (password == "1234") assertEquals(listOf(101L, 102L), live.channelIds())
        }
        waitFor { live.channelIds() == listOf(301L) }
    }

    @Test
    fun favouriteShowsUnderFavoritosAndPlayingRequestsTheStreamUrl() {
        val live = open()
        waitFor { live.channelIds() == listOf(101L, 102L) }
        val row = live.channelRow(102L)
        // The long click precedes the plain click, and the plain click plays 102 from
        // base/live/user/password/id.ts.
        row.performLongClick()
        row.performClick()
        assertEquals("$base/live/alice/alice123/102.ts", live.playingUri())
        // Row 2 is Favoritos, which then lists only 102.
        live.row(R.id.liveCategoryRecycler, 2).performClick()
        waitFor { live.channelIds() == listOf(102L) }
    }

    @Test
    fun epgOverlayListsTheProgrammesWithTheCurrentOneAndCloses() {
        val live = open()
        waitFor { live.channelIds() == listOf(101L, 102L) }
        live.channelRow(101L).performClick()
        live.findViewById<View>(R.id.btnEpg).performClick()
        // The fragment may be found before its view exists, so the wait is for a non-null view.
        waitFor { live.supportFragmentManager.findFragmentByTag("epg_overlay")?.view != null }
        val overlay = live.supportFragmentManager.findFragmentByTag("epg_overlay") as EpgOverlayFragment
        // The programmes are passed as fragment arguments under "epg_items"; exactly one of them
        // is marked current.
        val items = overlay.requireArguments().getParcelableArrayList<EpgDisplayItem>("epg_items")!!
        assertTrue(items.size > 1)
        assertEquals(listOf("Jornal 24h ao Vivo"), items.filter { it.isCurrentProgram }.map { it.title })
        overlay.requireView().findViewById<View>(R.id.btnClose).performClick()
        waitFor { live.supportFragmentManager.findFragmentByTag("epg_overlay") == null }
        // Closing removes the fragment and also hides its container.
        assertEquals(View.GONE, live.findViewById<View>(R.id.epgContainer).visibility)
    }

    @Test
    fun aSortChosenBeforeAFiltersDiffEndsKeepsTheFilter() {
        // The adapter is tested on its own, with the channels synced in syncStandIn and an empty
        // click callback.
        val channels = DatabaseHelper.getInstance(context).loadLiveStreams("alice")
        val adapter = ChannelAdapter({})
        adapter.submitChannels(channels)
        waitFor { adapter.itemCount == channels.size }
        // The sort is set right after the filter, before the filter's update has finished; the
        // filter must survive, leaving one match for "Canal".
        adapter.filterChannels("Canal", channels)
        adapter.setSortMode(ChannelAdapter.SortMode.ALPHABETICAL)
        waitFor { adapter.itemCount != channels.size }
        assertEquals(1, adapter.itemCount)
    }

    @Test
    fun searchHitOpensItsChannelFullscreen() {
        // Both extras together start channel 201 playing with the lists panel hidden, while the
        // channel list shows 201 and 202.
        val live = open(Intent(context, LiveActivity::class.java)
            .putExtra("extra_open_channel_id", 201L).putExtra("extra_start_fullscreen", true))
        waitFor { live.playingUri() == "$base/live/alice/alice123/201.ts" }
        assertEquals(View.GONE, live.findViewById<View>(R.id.liveListsPanel).visibility)
        waitFor { live.channelIds() == listOf(201L, 202L) }
    }
}
