/*
 * Tests LoginActivity under Robolectric, with a StandInRule that supplies the ZyonStandIn server.
 * submit builds the screen, fills both fields and taps confirm. The tests then idle the main
 * looper until the screen finishes or re-enables its button. Finally they check the message shown,
 * the activity started and the accounts saved. The refused case calls knownDevice first, so the
 * device is known before the form is sent.
 */
package com.fenriren.zyon

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.fenriren.zyon.database.DatabaseHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The login form against the stand-in's panel and server. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    @get:Rule val stand = StandInRule()
    private val standIn get() = stand.standIn

    /**
     * Returns right after the click. Callers wait on the looper themselves for any work the click
     * starts.
     */
    private fun submit(username: String, password: String): LoginActivity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.username_input).setText(username)
        activity.findViewById<EditText>(R.id.password_input).setText(password)
        activity.findViewById<View>(R.id.confirm_button).performClick()
        return activity
    }

    private fun message(activity: LoginActivity) = activity.findViewById<TextView>(R.id.message_text).text.toString()

    @Test
    fun aNewDeviceLogsInWithItsAccountWhichIsKeptAndSelected() {
        val activity = submit("alice", "alice123")
        // A successful login finishes the screen. The next started activity must be MainActivity
        // with all three boolean extras set to true.
        waitFor { activity.isFinishing }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        for (extra in listOf(MainActivity.EXTRA_SKIP_AUTH_VALIDATION, MainActivity.EXTRA_SKIP_CREDENTIAL_SYNC, MainActivity.EXTRA_FORCE_PROGRESS_VISUAL)) {
            assertTrue(extra, next.getBooleanExtra(extra, false))
        }
        // The !! fails the test if no account was kept as the last selected one.
        val saved = DatabaseHelper.getInstance(context).getLastSelectedAuth()!!
        // The panel registers the account for this device and lists its portal; the server is the portal link's
        assertEquals(listOf("alice", "alice123", standIn.baseUrl(), "p1"), listOf(saved.username, saved.password, saved.serverUrl, saved.portalId))
    }

    @Test
    fun anEmptyFieldSendsNothingAndARefusedLoginKeepsNothingAndSaysWhy() {
        // A password of a single space gets the required-fields message at once, with no wait. The
        // button also stays enabled, so no attempt is left running.
        val empty = submit("alice", " ")
        assertEquals(context.getString(R.string.login_fields_required), message(empty))
        assertTrue(empty.findViewById<View>(R.id.confirm_button).isEnabled)

        // A device that the panel knows: its portals are tried, and the server refuses the password
        knownDevice(context)
        val refused = submit("alice", "wrong")
        // The button turning enabled again marks the end of the refused attempt.
        waitFor { refused.findViewById<View>(R.id.confirm_button).isEnabled }
        assertEquals("Nao foi possivel autenticar em nenhum servidor. Verifique suas credenciais.", message(refused))
        // After a refusal, no account is saved and no activity is started.
        assertTrue(DatabaseHelper.getInstance(context).loadSavedAuths().isEmpty())
        assertNull(shadowOf(refused).nextStartedActivity)
    }
}
