/*
 * Tests MainActivity two ways. A full Robolectric setup runs the real start, which halts at the
 * integrity check and hands over to LoginActivity. behindTheCheck builds the activity without its
 * lifecycle, binds its views and opens its database by hand. The sequence tests then save accounts
 * and run onCreateCoroutine or runManualFullSync through drive, which runs the suspend call on
 * Dispatchers.Main while idling the main looper. Every test starts from knownDevice.
 */
package com.fenriren.zyon

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import com.fenriren.zyon.models.SavedAuth
import com.fenriren.zyon.utils.AppSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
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

/** MainActivity's start: the integrity check, then (behind it) its sequence against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    @get:Rule val stand = StandInRule()
    private val standIn get() = stand.standIn

    @Before
    fun start() {
        knownDevice(context)
    }

    @Test
    fun theStartStopsAtTheIntegrityCheckAndOpensLogin() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A normal start is expected to open LoginActivity and finish itself.
        assertEquals("com.fenriren.zyon.LoginActivity", shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theSequenceSelectsTheAccountThatValidatesAndStoresItsContent() {
        val activity = behindTheCheck()
        // The user's last account has expired; the panel's other account validates and is kept selected.
        save(activity, "bob", "bob123")
        drive { activity.onCreateCoroutine() }
        val db = activity.getDatabaseHelper()
        // bob was saved last and marked selected, yet alice is expected to end up selected.
        assertEquals("alice", db.getLastSelectedAuth()?.username)
        // Live items stored for alice show that her content was synced.
        assertTrue(db.countLiveItems("alice") > 0)
        assertEquals("com.fenriren.zyon.HomeActivity", shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun aDeviceThatThePanelListsNoAccountForGoesOnWithItsSavedAccount() {
        // commit writes synchronously, so this MAC is in zyon_device_prefs before the activity
        // reads it.
        context.getSharedPreferences("zyon_device_prefs", Context.MODE_PRIVATE).edit().putString("device_unique_mac", "00AA11BB").commit()
        val activity = behindTheCheck()
        save(activity, "alice", "alice123")
        drive { activity.onCreateCoroutine() }
        assertEquals("com.fenriren.zyon.HomeActivity", shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun withThePanelAwayAnExpiredAccountLeadsToTheAccountList() {
        // Both panel addresses are redirected to the /gone path, so no panel URL is left to fall
        // back on.
        AppSettings.override("panel.base_url", standIn.baseUrl() + "/gone")
        AppSettings.override("panel.urls", standIn.baseUrl() + "/gone")
        val activity = behindTheCheck()
        save(activity, "bob", "bob123")
        drive { activity.onCreateCoroutine() }
        assertEquals("com.fenriren.zyon.PlaylistActivity", shadowOf(activity).nextStartedActivity.component?.className)
        // With no panel to offer another account, the expired bob stays selected and the account
        // list opens.
        assertEquals("bob", activity.getDatabaseHelper().getLastSelectedAuth()?.username)
    }

    @Test
    fun aManualRefreshReturnsItsResult() {
        // The intent carries EXTRA_MANUAL_FULL_SYNC, as a manual refresh request would.
        val activity = behindTheCheck(Intent().putExtra(MainActivity.EXTRA_MANUAL_FULL_SYNC, true))
        // With no account saved, the refresh is expected to report RESULT_CANCELED. Reading the
        // flag with a default of true proves it was written as false.
        drive { activity.runManualFullSync(false) }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        assertEquals(false, shadowOf(activity).resultIntent.getBooleanExtra(MainActivity.EXTRA_SYNC_SUCCESS, true))
        save(activity, "alice", "alice123")
        drive { activity.runManualFullSync(false) }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("Atualizado com sucesso", shadowOf(activity).resultIntent.getStringExtra(MainActivity.EXTRA_SYNC_MESSAGE))
    }

    /** The screen as onCreate leaves it once the checks have passed: its layout bound, its database open. */
    private fun behindTheCheck(intent: Intent? = null): MainActivity {
        // buildActivity without setup, so onCreate and its integrity check never run.
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).get()
        activity.setContentView(R.layout.activityMain)
        // bindViews is private, so it is called by reflection after the layout is set.
        MainActivity::class.java.getDeclaredMethod("bindViews").apply { isAccessible = true }.invoke(activity)
        // The database must be initialised before getDatabaseHelper is used in the tests.
        drive { activity.runInitDatabase() }
        return activity
    }

    private fun save(activity: MainActivity, username: String, password: String) {
        // isLastSelected marks this account as the user's last choice, which the sequence tests
        // start from.
        activity.getDatabaseHelper().saveAuth(
            SavedAuth(username = username, password = password, serverUrl = standIn.baseUrl(), isLastSelected = true)
        )
    }

    /** Runs block on the main thread as the activity's coroutines do, letting the main looper turn meanwhile. */
    private fun <T> drive(block: suspend () -> T): T {
        // The Main dispatcher posts to the main looper, which only advances when idled. The loop
        // below therefore has to turn it for the block to finish.
        val job = CoroutineScope(Dispatchers.Main).async { block() }
        val end = System.currentTimeMillis() + 60_000
        // Stops after 60 s even if the job is still running.
        while (!job.isCompleted && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // getCompleted throws if the job has not finished, and rethrows the block's exception if
        // it failed.
        @Suppress("OPT_IN_USAGE")
        return job.getCompleted()
    }
}
