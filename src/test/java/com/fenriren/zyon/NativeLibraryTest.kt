package com.fenriren.zyon

import com.fenriren.zyon.models.SeriesInfoResponse
import com.fenriren.zyon.services.SeriesDetailsService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The native library's functions (src/main/cpp/zyon.c) through the classes that call them. */
@RunWith(RobolectricTestRunner::class)
class NativeLibraryTest {
    @Test
    fun episodesGetTheirSeasonAndEpisodeCode() {
        val reply = SeriesInfoResponse(
            episodes = mapOf(
                "1" to listOf(SeriesInfoResponse.Episode(id = "7", episodeNumber = "2")),
                "12" to listOf(SeriesInfoResponse.Episode(id = "8", episodeNumber = "105"))
            )
        )
        val episodes = SeriesDetailsService().mapEpisodes(reply, 42, null)
        assertEquals(listOf("S01E02", "S12E105"), episodes.map { it.episodeCode })
    }
}
