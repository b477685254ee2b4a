/*
 * Runs AuthService, the details services, EpgService and ContentService against a ZyonStandIn
 * server started by StandInRule. The two sync tests copy stubs/data into a temporary directory and
 * edit vod.json there. They then restart the server on the same port through serve, so the address
 * taken in start stays valid and the rule stops the newest server.
 */
package com.fenriren.zyon.services

import android.content.Context
import com.fenriren.zyon.StandInRule
import com.fenriren.zyon.database.DatabaseHelper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import stubs.ZyonStandIn
import java.io.File
import java.nio.file.Files
import java.nio.file.Path

/** The services against the stand-in IPTV server (stubs/), as the screens call them. */
@RunWith(RobolectricTestRunner::class)
class XtreamServicesTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    @get:Rule val stand = StandInRule()
    private val standIn get() = stand.standIn
    private lateinit var server: String

    @Before
    fun start() {
        // Read after the rule has started the server, which JUnit does before this method runs.
        server = standIn.baseUrl()
    }

    @After
    fun stop() {
        forgetDatabaseHelper()
    }

    @Test
    fun onlyAnActiveAccountWithTheRightPasswordIsValid() = runBlocking {
        val auth = AuthService(context, DatabaseHelper.getInstance(context))
        val active = auth.validateCredentials("alice", "alice123", server)
        assertTrue(active.success)
        assertEquals("alice", active.response?.userInfo?.username)
        assertEquals(server, active.serverUrl)
        // bob is refused, and a wrong password for alice gives the error text Credenciais
        // invalidas.
        assertFalse(auth.validateCredentials("bob", "bob123", server).success)
        assertEquals("Credenciais invalidas", auth.validateCredentials("alice", "wrong", server).error)
    }

    @Test
    fun vodInfoSeriesEpisodesAndTheShortEpgAreRead() = runBlocking {
        val movie = MovieDetailsService(context).getVodInfo(server, "alice", "alice123", "1001")?.info
        assertEquals("Rota de Fuga", movie?.name)
        assertEquals(900001, movie?.tmdbId)
        assertEquals(listOf("$server/images/backdrop.png"), movie?.backdropPath)

        val seriesService = SeriesDetailsService()
        val info = seriesService.getSeriesInfo(server, "alice", "alice123", 2001)
        assertNotNull(info)
        val episodes = seriesService.mapEpisodes(info!!, 2001, "fallback.png")
        // episodeId comes out as text and episodeNumber as a number.
        assertEquals(listOf("30001", "30002", "30003"), episodes.map { it.episodeId })
        assertEquals(listOf(1, 2, 3), episodes.map { it.episodeNumber })
        assertEquals("$server/images/episode.png", episodes[0].stillPath)

        val epg = EpgService().getEpgData(server, "alice", "alice123", 101)
        assertEquals(listOf("Jornal 24h ao Vivo", "Debate", "Previsão do Tempo", "Jornal da Noite"), epg.map { it.title })
        // Only the first programme is marked as current.
        assertEquals(listOf(true, false, false, false), epg.map { it.isCurrentProgram })
    }

    @Test
    fun aListThatFailedIsFetchedByTheNextSyncAndTheOthersGet304() = runBlocking {
        // A copy of the data whose movie list the stand-in answers with 500 (an entry that is no object)
        val data = copyOfTheData()
        val vod = data.resolve("vod.json").toFile()
        val good = vod.readText()
        // Puts a bare 1 ahead of the first movie in the streams array.
        vod.writeText(good.replaceFirst("\"streams\": [", "\"streams\": [1, "))
        serve(data)
        val db = DatabaseHelper.getInstance(context)
        assertTrue(ContentService(context).syncContent(server, "alice", "alice123").success)
        // The sync still succeeds with no movies stored, while the live list is stored.
        assertEquals(0, db.countVodItems("alice"))
        val live = db.loadLiveStreams("alice").map { it.streamId }
        assertTrue(live.isNotEmpty())

        vod.writeText(good)
        serve(data)
        // Clears the log so only the second sync's messages are checked.
        ShadowLog.clear()
        assertTrue(ContentService(context).syncContent(server, "alice", "alice123").success)
        assertEquals(3, db.countVodItems("alice"))
        // The live ids stay the same as after the first sync.
        assertEquals(live, db.loadLiveStreams("alice").map { it.streamId })
        val skipped = ShadowLog.getLogsForTag("ContentService").map { it.msg }.filter { it.contains("(304)") }
        // The second word of each 304 message names the list. live and series are skipped, while
        // vod, which failed last time, is fetched again.
        assertEquals(listOf("live", "series"), skipped.map { it.split(" ")[1] })
    }

    @Test
    fun aMovieThatFailsToDecodeIsSkippedAndTheOthersAreStored() = runBlocking {
        val data = copyOfTheData()
        val vod = data.resolve("vod.json").toFile()
        // Adds is_favorite to movie 1001. The test expects that one movie to fail decoding and the
        // other two to be stored.
        vod.writeText(vod.readText().replaceFirst("\"stream_id\": 1001,", "\"stream_id\": 1001, \"is_favorite\": 1,"))
        serve(data)
        assertTrue(ContentService(context).syncContent(server, "alice", "alice123").success)
        assertEquals(2, DatabaseHelper.getInstance(context).countVodItems("alice"))
    }

    /**
     * Copies only the top-level files of stubs/data, read relative to the working directory.
     */
    private fun copyOfTheData(): Path = Files.createTempDirectory("zyon-data").also { data ->
        File("stubs/data").listFiles { f -> f.isFile }!!.forEach { it.copyTo(data.resolve(it.name).toFile()) }
    }

    /** Restarts the stand-in on its port with the data in dir. */
    private fun serve(dir: Path) {
        // Reuses the port, so both server and the port the rule set in AppSettings stay valid.
        val port = standIn.port()
        standIn.stop()
        // Stored back into the rule, so its after stops this server and standIn returns it.
        stand.standIn = ZyonStandIn(port, dir).start()
    }
}
