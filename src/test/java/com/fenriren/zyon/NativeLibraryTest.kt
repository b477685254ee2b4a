/*
 * Tests classes that call the native library. These are PlayerManager's retry URLs,
 * SeriesDetailsService and EpgService requests, PanelService registration against a ZyonStandIn
 * server, and SeriesDetailsService's episode codes. PlayerManager's private state is reached by
 * reflection. playing reads the current media item's URI, and field reads a named private field.
 * The server tests start their own server and stop it in finally.
 */
package com.fenriren.zyon

import android.content.Context
import androidx.media3.ui.PlayerView
import com.fenriren.zyon.models.SeriesInfoResponse
import com.fenriren.zyon.player.PlayerManager
import com.fenriren.zyon.utils.AppSettings
import com.fenriren.zyon.database.DatabaseHelper
import com.fenriren.zyon.services.EpgService
import com.fenriren.zyon.services.PanelService
import com.fenriren.zyon.services.SeriesDetailsService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.ZyonStandIn

/** The native library's functions (src/main/cpp/zyon.c) through the classes that call them. */
@RunWith(RobolectricTestRunner::class)
class NativeLibraryTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Each !! fails the test if there is no player, item or local configuration.
     */
    private fun PlayerManager.playing(): String =
        getPlayer()!!.currentMediaItem!!.localConfiguration!!.uri.toString()

    private fun PlayerManager.field(name: String): Any? =
        PlayerManager::class.java.getDeclaredField(name).apply { isAccessible = true }.get(this)

    @Test
    fun liveRetriesAskForTsThenHlsWhileVodPlaysAsGiven() {
        val manager = PlayerManager(context)
        manager.attachPlayerView(PlayerView(context))
        // retryStream is private, so it is invoked directly rather than through a playback error.
        val retry = PlayerManager::class.java.getDeclaredMethod("retryStream").apply { isAccessible = true }
        val live = "http://127.0.0.1:9/alice/alice123/101"
        manager.playChannel(live)
        assertFalse(manager.field("isVod") as Boolean)
        val urls = mutableListOf(manager.playing())
        repeat(3) { retry.invoke(manager); urls += manager.playing() }
        // For a live URL without an extension, the first two retries add .ts and the third adds
        // .m3u8.
        assertEquals(listOf(live, "$live.ts", "$live.ts", "$live.m3u8"), urls)

        val movie = "http://127.0.0.1:9/movie/alice/alice123/1001.mp4"
        manager.playChannel(movie)
        // This movie URL is marked as VOD, and three retries leave its URL unchanged.
        assertTrue(manager.field("isVod") as Boolean)
        repeat(3) { retry.invoke(manager) }
        assertEquals(movie, manager.playing())
        manager.stopPlayback()
    }

    @Test
    fun seriesInfoAndShortEpgUrlsReachTheServer() = runBlocking {
        val standIn = ZyonStandIn(0).start()
        try {
            // The services receive the server's base URL with a trailing slash.
            val server = standIn.baseUrl() + "/"
            val info = SeriesDetailsService().getSeriesInfo(server, "alice", "alice123", 2001)
            // Series 2001 is expected to have three episodes, summed over all its seasons.
            assertEquals(3, info?.episodes?.values?.sumOf { it.size })
            assertTrue(EpgService().getEpgData(server, "alice", "alice123", 101).isNotEmpty())
        } finally {
            standIn.stop()
        }
    }

    @Test
    fun panelRegistrationDataCarriesTheAccountAndMac() = runBlocking {
        val standIn = ZyonStandIn(0).start()
        // The port is set before PanelService is built. AppSettings.reset in finally restores the
        // defaults for later tests.
        AppSettings.setPort(standIn.port())
        try {
            val panel = PanelService(context, DatabaseHelper.getInstance(context))
            assertTrue(panel.registerUserInPanel("alice", "alice123", "AA:BB:CC:DD:EE:01"))
            // The same MAC with a wrong password is expected to register nothing.
            assertFalse(panel.registerUserInPanel("alice", "wrong", "AA:BB:CC:DD:EE:01"))
        } finally {
            standIn.stop()
            AppSettings.reset()
        }
    }

    @Test
    fun episodesGetTheirSeasonAndEpisodeCode() {
        // Season keys "1" and "12" test padding to two digits alongside a number that already has
        // two.
        val reply = SeriesInfoResponse(
            episodes = mapOf(
                "1" to listOf(SeriesInfoResponse.Episode(id = "7", episodeNumber = "2")),
                "12" to listOf(SeriesInfoResponse.Episode(id = "8", episodeNumber = "105"))
            )
        )
        val episodes = SeriesDetailsService().mapEpisodes(reply, 42, null)
        // Seasons and episodes are padded to at least two digits. Season 1 episode 2 gives S01E02,
        // and season 12 episode 105 keeps its three digits as S12E105.
        assertEquals(listOf("S01E02", "S12E105"), episodes.map { it.episodeCode })
    }
}
