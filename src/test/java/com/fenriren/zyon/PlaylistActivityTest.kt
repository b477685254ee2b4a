/*
 * Checks PlaylistActivity's account grid. After knownDevice and a portal sync with the panel, it
 * saves bob on portal p2 and alice on p1, with alice selected. The screen is opened and its three
 * tiles are read: one per account and an add tile. Clicking bob's tile is then expected to select
 * bob and start MainActivity.
 */
package com.fenriren.zyon

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenriren.zyon.database.DatabaseHelper
import com.fenriren.zyon.models.SavedAuth
import com.fenriren.zyon.services.PanelService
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

/** "Trocar lista": the saved accounts as tiles named after their portals (the panel's, for device A1B2C3D4). */
@RunWith(RobolectricTestRunner::class)
class PlaylistActivityTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    @get:Rule val stand = StandInRule()
    private val standIn get() = stand.standIn

    @Before
    fun start() {
        knownDevice(context)
    }

    @Test
    fun theAccountsAreListedWithTheCurrentOneMarkedAndChoosingAnotherSelectsIt() {
        val db = DatabaseHelper.getInstance(context)
        // The portal sync must succeed first, since the tiles are named after the portals it
        // stores.
        assertTrue(runBlocking { PanelService(context, db).syncPortalsWithPanel() })
        // createdAt 1 and 2 are the only ordering difference between the accounts. The test
        // expects alice's tile first and bob's second.
        db.saveAuth(SavedAuth(username = "bob", password = "bob123", serverUrl = standIn.baseUrl(), createdAt = 1, portalId = "p2"))
        db.setSelectedAuth(db.saveAuth(SavedAuth(username = "alice", password = "alice123", serverUrl = standIn.baseUrl(), createdAt = 2, portalId = "p1")))

        val activity = Robolectric.buildActivity(PlaylistActivity::class.java).setup().get()
        val grid = activity.findViewById<RecyclerView>(R.id.recyclerPlaylist)
        // Waits for the holder at position 2 as well, so all three tiles are bound before they are
        // read.
        waitFor { grid.adapter!!.itemCount == 3 && grid.findViewHolderForAdapterPosition(2) != null }
        val tiles = (0..1).map { grid.findViewHolderForAdapterPosition(it)!!.itemView }
        assertEquals(listOf("Zyon Principal", "Zyon Reserva"), tiles.map { it.findViewById<TextView>(R.id.portalName).text.toString() })
        // Only the current account's tile shows the indicator.
        assertEquals(listOf(View.VISIBLE, View.GONE), tiles.map { it.findViewById<View>(R.id.portalCurrentIndicator).visibility })
        assertEquals("Adicionar", grid.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<TextView>(R.id.addLabel).text.toString())

        // Clicking bob's tile is expected to select him and then start MainActivity.
        tiles[1].performClick()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("bob", db.getLastSelectedAuth()?.username)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
