/*
 * Plain JUnit checks that Gson reads panel replies into the model classes in several cases:
 * numbers sent as text or as numbers, lists that are mixed or given as single values, and fields
 * that are missing.
 */
package com.fenriren.zyon.models

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class XtreamRepliesTest {
    private val gson = Gson()

    @Test
    fun loginAndCategoriesTakeNumbersAsTextOrNumbers() {
        val auth = gson.fromJson(
            """{"user_info":{"username":"u","auth":"1","status":"Active","exp_date":1900000000},"server_info":{"url":"h"}}""",
            AuthResponse::class.java
        )
        // auth sent as the text 1 becomes the number 1, exp_date sent as a number is kept as text,
        // and a missing message stays null.
        assertEquals(1, auth.userInfo.auth)
        assertEquals("1900000000", auth.userInfo.expDate)
        assertNull(auth.userInfo.message)
        // The TypeToken keeps the List<Category> element type, which a plain class argument would
        // lose.
        val type = object : TypeToken<List<Category>>() {}.type
        val categories: List<Category> = gson.fromJson(
            """[{"category_id":7,"category_name":"News","parent_id":"0"},{"category_id":"8"}]""", type
        )
        assertEquals(listOf("7", "8"), categories.map { it.categoryId })
        // A category with no name gets an empty string.
        assertEquals("", categories[1].categoryName)
    }

    @Test
    fun streamListsReadFlexibleFields() {
        val live = gson.fromJson(
            """{"num":"3","stream_id":42,"category_ids":["5",6],"tv_archive":true}""", LiveStream::class.java
        )
        assertEquals(3, live.num)
        assertEquals(42L, live.streamId)
        // Mixed text and numbers in category_ids all become Ints. With no category_id, the default
        // is 0 as text.
        assertEquals(listOf(5, 6), live.categoryIds)
        assertEquals("0", live.categoryIdOrDefault)
        val series = gson.fromJson(
            """{"series_id":"9","name":"S","genre":["Drama",2],"rating_5based":"4.5"}""", SeriesStream::class.java
        )
        assertEquals(9L, series.seriesId)
        assertEquals("S", series.title)
        // A genre array is joined with a comma and a space, with its number written as text.
        assertEquals("Drama, 2", series.genre)
        assertEquals(4.5, series.rating5Based!!, 0.0)
    }

    @Test
    fun vodAndSeriesInfoRepliesParse() {
        val vod = gson.fromJson(
            """{"info":{"tmdb_id":"550","rating":7.5,"backdrop_path":"https://x/b.jpg"}}""", VodInfoResponse::class.java
        )
        assertEquals(550, vod.info?.tmdbId)
        // A single backdrop string becomes a one-item list.
        assertEquals(listOf("https://x/b.jpg"), vod.info?.backdropPath)
        val seriesInfo = gson.fromJson(
            """{"seasons":[{"season_number":1,"episode_count":"2","vote_average":8}],"info":{"cover":"c","tmdb_id":"77"},
               "episodes":{"1":[{"id":"100","episode_num":1,"season":1,"info":{"duration_secs":1500,"releasedate":"2020"}}]}}""",
            SeriesInfoResponse::class.java
        )
        assertEquals(2, seriesInfo.seasons!![0].episodeCount)
        assertEquals(77L, seriesInfo.info?.tmdbId)
        // Episodes are keyed by season number as text.
        val episode = seriesInfo.episodes!!["1"]!![0]
        assertEquals("1", episode.episodeNumber)
        // Numbers in episode fields are kept as text.
        assertEquals("1500", episode.info?.durationSecs)
        assertEquals("2020", episode.info?.releaseDate)
    }

    @Test
    fun epgReplyKeepsTimestampsAsTextAndDefaultsMissingList() {
        val epg = gson.fromJson(
            """{"epg_listings":[{"title":"VA==","start_timestamp":1700000000,"stop_timestamp":"1700003600"}]}""",
            EpgResponse::class.java
        )
        assertEquals("1700000000", epg.epgListings[0].startTimestamp)
        assertEquals("1700003600", epg.epgListings[0].stopTimestamp)
        // An empty object gives an empty list, not null.
        assertEquals(emptyList<EpgProgram>(), gson.fromJson("{}", EpgResponse::class.java).epgListings)
    }
}
