/*
 * Tests PanelService against a ZyonStandIn server that StandInRule starts for each test, with
 * knownDevice storing the device MAC the server expects. The tests check the reply's portals and
 * the settings it leaves for the static getters, the logo download, and that registration moves
 * past a failing base URL. forgetDatabaseHelper clears DatabaseHelper's static instance, so the
 * next getInstance opens on the new test's application.
 */
package com.fenriren.zyon.services

import android.content.Context
import com.fenriren.zyon.StandInRule
import com.fenriren.zyon.knownDevice
import com.fenriren.zyon.database.DatabaseHelper
import com.fenriren.zyon.utils.AppSettings
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** DatabaseHelper keeps one instance per process; each test's application opens its own. */
internal fun forgetDatabaseHelper() =
    DatabaseHelper::class.java.getDeclaredField("instance").run { isAccessible = true; set(null, null) }

/** PanelService against the stand-in panel (stubs/), for the device MAC that the panel knows. */
@RunWith(RobolectricTestRunner::class)
class PanelServiceTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    @get:Rule val stand = StandInRule()
    /**
     * A getter, so it reads whichever server the rule holds at the moment.
     */
    private val standIn get() = stand.standIn
    private lateinit var panel: PanelService

    @Before
    fun start() {
        knownDevice(context)
        panel = PanelService(context, DatabaseHelper.getInstance(context))
    }

    @After
    fun stop() {
        forgetDatabaseHelper()
    }

    @Test
    fun thePanelReplyGivesThePortalsAndTheSettings() = runBlocking {
        val reply = panel.checkMacCredentials()
        assertEquals(listOf("p1", "p2"), reply?.portals?.map { it.panelId })
        assertEquals(
            "${standIn.baseUrl()}/get.php?username=alice&password=alice123&type=m3u_plus&output=ts",
            reply?.portals?.first()?.url
        )
        // These static getters read what checkMacCredentials stored, so they must come after that
        // call.
        assertEquals(2, PanelService.getProfileType(context))
        assertEquals("+55 11 90000-0000", PanelService.getZapText(context))
        assertEquals(listOf("espn", "premiere", "futebol"), PanelService.getSportsKeywords(context))
        assertEquals("standin-tmdb-key", panel.getTmdbApiKey())
    }

    @Test
    fun theHomeLogoIsDownloadedUnderTheServersName() = runBlocking {
        val logo = panel.fetchLogoFile()
        assertEquals("logo.png", logo?.name)
        // The expected bytes are read from a path relative to the working directory.
        assertArrayEquals(File("stubs/data/images/logo.png").readBytes(), logo!!.readBytes())
        assertEquals(logo, PanelService.getLogoFile(context))
    }

    @Test
    fun registrationGoesOnToTheNextPanelWhenOneRefuses() = runBlocking {
        PanelService.saveActiveBaseUrl(context, "${standIn.baseUrl()}/gone")
        assertTrue(panel.registerUserInPanel("alice", "alice123", "A1B2C3D4"))
        // After the failing /gone address, the active base URL is the panel.base_url setting.
        assertEquals(AppSettings.get("panel.base_url"), PanelService.getActiveBaseUrl(context))
    }
}
