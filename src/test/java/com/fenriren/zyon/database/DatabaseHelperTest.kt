/*
 * Robolectric tests of DatabaseHelper on a real SQLite file. They cover saving and selecting
 * accounts, and bulk insert sessions for live, VOD and series read back as pages, counts and
 * searches. They also cover stored category counts, a kids page and an upgrade from a version 1
 * schema. Before each test the shared instance is closed and cleared by reflection and zyon.db is
 * deleted, so getInstance opens a new file for that test's context.
 */
package com.fenriren.zyon.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.fenriren.zyon.models.KidsContentType
import com.fenriren.zyon.models.LiveStream
import com.fenriren.zyon.models.SavedAuth
import com.fenriren.zyon.models.SeriesStream
import com.fenriren.zyon.models.VodStream
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DatabaseHelperTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val gson = Gson()

    @Before
    fun forgetSharedInstance() {
        val field = DatabaseHelper::class.java.getDeclaredField("instance").apply { isAccessible = true }
        (field.get(null) as DatabaseHelper?)?.close()
        field.set(null, null)
        context.deleteDatabase("zyon.db")
    }

    /**
     * added is 1000 plus id as text, so a larger id means a later add. The page checks below
     * expect newest first.
     */
    private fun vod(id: Int, name: String, category: String, genre: String = "Drama") = gson.fromJson(
        """{"stream_id":$id,"name":"$name","category_id":"$category","genre":"$genre","added":"${1000 + id}"}""",
        VodStream::class.java
    )

    @Test
    fun freshDatabaseSavesSelectsAndReadsBackAnAccount() {
        val db = DatabaseHelper.getInstance(context)
        assertFalse(db.hasSavedAuths())
        // This URL ends in a slash, yet the update below, written without it, still returns the
        // same id.
        val id = db.saveAuth(SavedAuth(username = "ana", password = "pw", serverUrl = "http://tv.example:8080/"))
        db.saveAuth(SavedAuth(username = "bob", password = "pw", serverUrl = "http://tv.example:8080"))
        // The same account under the same server is updated, not added.
        assertEquals(id, db.saveAuth(SavedAuth(username = "ana", password = "new", serverUrl = "http://tv.example:8080")))
        db.setSelectedAuth(id)
        val selected = db.getLastSelectedAuth()!!
        assertEquals("ana" to "new", selected.username to selected.password)
        assertTrue(selected.isLastSelected)
        // Two rows: ana, updated in place, and bob.
        assertEquals(2, db.loadSavedAuths().size)
    }

    @Test
    fun bulkInsertsReadBackAsPagesCountsAndSearchHits() {
        val db = DatabaseHelper.getInstance(context)
        // stream_id arrives once as text and once as a number. Sport lists 5 among its
        // category_ids, so it shows under category 5 even though its category_id is 6.
        db.createLiveStreamQuery("ana").use { session ->
            session.insertBatch(listOf(
                gson.fromJson("""{"num":1,"stream_id":"11","name":"News 24","category_id":"5"}""", LiveStream::class.java),
                gson.fromJson("""{"num":2,"stream_id":12,"name":"Sport","category_id":"6","category_ids":[6,5]}""", LiveStream::class.java)
            ))
        }
        assertEquals(listOf("News 24", "Sport"), db.getLiveStreamsByCategory("ana", "5", 10, 0).map { it.name })
        // The lower-case query still finds News 24.
        assertEquals(listOf(11L), db.searchLiveStreams("ana", "news", 10).map { it.streamId })

        // Movies 1 to 3 go to category 1, and movies 4 and 5 to category 2.
        db.createVodSyncRequest("ana", null).use { it.insertBatch((1..5).map { i -> vod(i, "Movie $i", if (i < 4) "1" else "2") }) }
        val firstPage = db.getVodItemsPage("ana", 2, 0)
        // Newest first by added: 1005 then 1004 give ids 5 and 4, and offset 2 then gives 3 and 2.
        assertEquals(listOf(5L, 4L), firstPage.map { it.streamId })
        assertEquals(listOf(3L, 2L), db.getVodItemsPage("ana", 2, 2).map { it.streamId })
        assertEquals("Movie 5", firstPage[0].name)
        assertEquals(3, db.countVodItemsByCategory("ana", "1"))
        assertEquals(listOf(4L), db.searchVod("ana", "movie 4", 10).map { it.streamId })
        // Rows belong to a user, so bob sees none of ana's.
        assertTrue(db.getVodItemsPage("bob", 10, 0).isEmpty())

        db.createSeriesSyncRequest("ana").use { session ->
            session.insertBatch(listOf(
                gson.fromJson("""{"series_id":"7","name":"Dark","category_id":"3"}""", SeriesStream::class.java),
                gson.fromJson("""{"series_id":8,"name":"Lost","category_id":"4"}""", SeriesStream::class.java)
            ))
        }
        assertEquals(listOf(7L), db.getSeriesByCategory("ana", "3", 10, 0).map { it.seriesId })
        assertEquals(2, db.querySeries("ana", 10, 0).size)
        // The query los finds Lost as part of the name and in a different case.
        assertEquals(listOf("Lost"), db.searchSeries("ana", "los", 10).map { it.name })

        db.saveCategoryCounts("ana", "vod", mapOf("1" to 3, "2" to 2), emptyList())
        db.saveCategoryCounts("ana", "vod", mapOf("1" to 4), listOf("2"))
        // The second save changes 1 to 4 and drops 2, which is named in its last argument.
        assertEquals(mapOf("1" to 4), db.getCategoryCounts("ana", "vod"))
    }

    @Test
    fun kidsPageMatchesGenresAndSaysWhetherMoreFollow() {
        val db = DatabaseHelper.getInstance(context)
        db.createVodSyncRequest("ana", null).use { session ->
            session.insertBatch((1..3).map { vod(it, "Cartoon $it", "9", "Animação") } + vod(4, "Thriller", "9"))
        }
        // anima matches Animação regardless of case. With limit 2 and a third cartoon left over,
        // hasMoreItems is true.
        val first = db.queryContentPage("ana", listOf("anima"), 2, 0, null)
        assertEquals(2, first.items.size)
        assertTrue(first.hasMoreItems)
        assertTrue(first.items.all { it.type == KidsContentType.MOVIE })
        assertEquals(listOf("Cartoon 3", "Cartoon 2"), first.items.map { it.title })
        // Offset 2 leaves one cartoon. The Thriller's Drama genre does not match, so nothing more
        // follows.
        val last = db.queryContentPage("ana", listOf("anima"), 2, 2, null)
        assertEquals(1, last.items.size)
        assertFalse(last.hasMoreItems)
    }

    @Test
    fun upgradeFromVersionOneKeepsSavedAccounts() {
        val path = context.getDatabasePath("zyon.db").apply { parentFile?.mkdirs() }
        // Builds a version 1 file holding one selected account.
        SQLiteDatabase.openOrCreateDatabase(path, null).use { old ->
            old.execSQL("CREATE TABLE saved_auths (id INTEGER PRIMARY KEY AUTOINCREMENT, username TEXT NOT NULL, password TEXT NOT NULL, server_url TEXT NOT NULL, message TEXT, status TEXT, exp_date TEXT, is_last_selected INTEGER DEFAULT 0, created_at INTEGER NOT NULL)")
            old.execSQL("INSERT INTO saved_auths (username, password, server_url, is_last_selected, created_at) VALUES ('ana', 'pw', 'http://tv.example', 1, 1)")
            old.version = 1
        }
        val db = DatabaseHelper.getInstance(context)
        // Opening the file through the helper upgrades it to version 18. The account survives, and
        // the tables that the later lines use become available.
        assertEquals(18, db.readableDatabase.version)
        assertEquals("ana", db.getLastSelectedAuth()?.username)
        assertTrue(db.loadPortals().isEmpty())
        db.createVodSyncRequest("ana", null).use { it.insertBatch(listOf(vod(1, "Movie", "1"))) }
        assertEquals(1, db.getVodItemsPage("ana", 10, 0).size)
    }
}
