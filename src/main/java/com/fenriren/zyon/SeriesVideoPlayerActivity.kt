/*
 * Plays a series episode streamed from the server given in the intent extras, and moves through
 * the list in all_episodes_json as each episode ends. onCreate reads the extras, creates the
 * PlayerManager and passes each episode to play, which sets the episode field before starting its
 * stream. saveProgress reads that field, so on an ended episode it must run before play replaces
 * it. onStop saves and pauses, onStart resumes and onDestroy stops, and each checks isInitialized
 * because onCreate can finish before the player exists.
 */
package com.fenriren.zyon

import android.content.DialogInterface
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.media3.ui.PlayerView
import com.fenriren.zyon.models.SeriesEpisode
import com.fenriren.zyon.player.PlayerManager
import com.fenriren.zyon.utils.CacheKeys
import com.fenriren.zyon.utils.EpisodeProgressManager
import com.google.gson.Gson

/**
 * Plays an episode from the account's server (extras of SeriesInfoActivity.launchPlayer) from
 * start_position, and keeps where it stopped in EpisodeProgressManager.
 */
class SeriesVideoPlayerActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate only after every required extra is present, so lifecycle methods test
     * isInitialized before touching it.
     */
    internal lateinit var playerManager: PlayerManager

    private lateinit var episode: SeriesEpisode

    /**
     * Empty when all_episodes_json is absent, so an ended episode then has no successor and
     * playback just stops.
     */
    private var episodes: List<SeriesEpisode> = emptyList()

    /**
     * Position of the current episode in episodes, read from current_index with 0 as default, and
     * advanced only by the end listener.
     */
    private var index = 0

    private var username = ""

    private var password = ""

    private var server = ""

    private var seriesTitle: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_player)
        val json = intent.getStringExtra("episode_json")
        val user = intent.getStringExtra("username")
        val server = intent.getStringExtra("server_url")
        val pass = intent.getStringExtra("password")
        // Any missing extra closes the activity before playerManager is created.
        if (json == null || user == null || server == null || pass == null) {
            finish()
            return
        }
        val gson = Gson()
        episodes = intent.getStringExtra("all_episodes_json")?.let { gson.fromJson(it, Array<SeriesEpisode>::class.java).toList() }.orEmpty()
        index = intent.getIntExtra("current_index", 0)
        username = user
        this.server = server
        password = pass
        seriesTitle = intent.getStringExtra("series_title")
        playerManager = PlayerManager(this)
        playerManager.attachPlayerView(findViewById<PlayerView>(R.id.playerView))
        playerManager.setOnErrorListener { message -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show() }
        // At the end of an episode the next one of the season follows
        playerManager.setOnEndedListener {
            // getOrNull gives null past the last entry or on an empty list, so nothing follows;
            // otherwise the finished episode is saved while the episode field still holds it.
            episodes.getOrNull(index + 1)?.let { next ->
                saveProgress()
                index++
                play(next, 0L)
            }
        }
        play(gson.fromJson(json, SeriesEpisode::class.java), intent.getLongExtra("start_position", 0L))
    }

    private fun play(next: SeriesEpisode, start: Long) {
        episode = next
        // The stream path is server/series/username/password/episodeId plus the extension, with
        // mp4 used when containerExtension is null.
        playerManager.playChannel("$server/series/$username/$password/${next.episodeId}.${next.containerExtension ?: "mp4"}", next.title)
        // A start of 0, as used for the next episode, skips the seek so playback begins at the
        // start.
        if (start > 0L) playerManager.seekTo(start)
    }

    override fun onStop() {
        super.onStop()
        if (!::playerManager.isInitialized) return
        saveProgress()
        playerManager.pause()
    }

    private fun saveProgress() {
        val position = playerManager.currentPosition
        // A zero position means nothing has played yet, so no entry is written.
        if (position > 0L) {
            // Before the media has loaded its duration is unknown; the episode's own length stands in
            val duration = playerManager.duration.takeIf { it > 0L } ?: ((episode.durationSecs ?: 0) * 1000L)
            val key = CacheKeys.episodeCacheKey(
                episode.episodeId, episode.seriesId, episode.tmdbId, episode.title, episode.seasonNumber, episode.episodeNumber
            )
            EpisodeProgressManager.from(this).updateProgress(
                episode.episodeId, episode.seriesId, key, username, position, duration,
                episode.seasonNumber, episode.episodeNumber, episode.title, seriesTitle
            )
        }
    }

    override fun onStart() {
        super.onStart()
        if (::playerManager.isInitialized) playerManager.resume()
    }

    override fun onDestroy() {
        if (::playerManager.isInitialized) playerManager.stop()
        super.onDestroy()
    }

    /**
     * The dialog helpers only dismiss their dialog, and noOpFlagChanged ignores its flag and
     * returns Unit.
     */
    companion object {
        @JvmStatic
        fun onCancelDialogClicked(dialog: DialogInterface, which: Int) = dialog.dismiss()

        @JvmStatic
        fun onDismissDialogClicked(dialog: DialogInterface, which: Int) = dialog.dismiss()

        @JvmStatic
        fun noOpFlagChanged(flag: Boolean?): Any = Unit
    }
}
