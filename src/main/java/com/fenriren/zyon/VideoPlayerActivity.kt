/*
 * Plays a movie for the last selected saved account and stores where playback stopped. onCreate
 * needs both that account and the vod_stream_json extra. It builds the stream URL from the
 * account's server and credentials, starts playback and then seeks to a start position. A playback
 * error shows a toast and adds the PlayerControlsFragment overlay once, and hideNoSupportFragment
 * removes it again. onStop saves progress and pauses, onStart resumes and onDestroy stops, each
 * guarded by isInitialized because onCreate can finish early.
 */
package com.fenriren.zyon

import android.content.DialogInterface
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.media3.ui.PlayerView
import app.ui.overlay.PlayerControlsFragment
import com.fenriren.zyon.database.DatabaseHelper
import com.fenriren.zyon.models.VodStream
import com.fenriren.zyon.player.PlayerManager
import com.fenriren.zyon.utils.VodDialogHelper
import com.fenriren.zyon.utils.VodProgressManager
import com.fenriren.zyon.utils.WatchHistoryManager
import com.google.gson.Gson

/**
 * Plays a movie from the account's server (extras vod_stream_json and start_position) and keeps
 * where it stopped. A stream that can't play shows the PlayerControlsFragment overlay.
 */
class VideoPlayerActivity : AppCompatActivity() {

    private lateinit var playerManager: PlayerManager

    private lateinit var vod: VodStream

    private var username = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_player)
        val account = DatabaseHelper.getInstance(this).getLastSelectedAuth()
        val json = intent.getStringExtra("vod_stream_json")
        // Returning here leaves playerManager unassigned, which the lifecycle guards rely on.
        if (account == null || json == null) {
            finish()
            return
        }
        vod = Gson().fromJson(json, VodStream::class.java)
        username = account.username
        playerManager = PlayerManager(this)
        playerManager.attachPlayerView(findViewById<PlayerView>(R.id.playerView))
        playerManager.setOnErrorListener { message ->
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
            showNoSupportFragment()
        }
        // The path is server/movie/username/password/streamId plus the extension, with mp4 used
        // when containerExtension is null.
        val url = "${account.serverUrl}/movie/${account.username}/${account.password}/${vod.streamId}.${vod.containerExtension ?: "mp4"}"
        playerManager.playChannel(url, vod.title.orEmpty())
        playerManager.startVodPlayback(vod.streamId, username)
        // Without start_position the movie goes on from where it was last left
        val start = if (intent.hasExtra("start_position")) intent.getLongExtra("start_position", 0L)
            else WatchHistoryManager.getInstance(this).getHistory(vod.streamId, username)?.currentPosition ?: 0L
        // An explicit start_position is used even when it is 0, which skips the seek and plays
        // from the beginning despite any saved history.
        if (start > 0L) playerManager.seekTo(start)
    }

    override fun onStop() {
        super.onStop()
        if (!::playerManager.isInitialized) return
        val position = playerManager.currentPosition
        if (position > 0L) {
            // A negative duration is stored as 0. The seconds value passed on is duration / 1000,
            // so 5,400,000 ms gives 5400.
            val duration = playerManager.duration.coerceAtLeast(0L)
            VodProgressManager.getInstance(this).saveProgress(
                vod.streamId.toString(), username, VodDialogHelper.buildFileName(vod), position, duration,
                vod.title, vod.year, duration / 1000, vod.containerExtension, vod.streamIcon
            )
        }
        playerManager.pause()
    }

    override fun onStart() {
        super.onStart()
        if (::playerManager.isInitialized) playerManager.resume()
    }

    override fun onDestroy() {
        if (::playerManager.isInitialized) playerManager.stop()
        super.onDestroy()
    }

    private fun showNoSupportFragment() {
        // The overlay container is checked first, so repeated errors add the fragment only once.
        if (supportFragmentManager.findFragmentById(R.id.playerOverlay) == null) {
            // commitAllowingStateLoss lets the transaction go through even if the error arrives
            // after the activity's state was saved, where a plain commit would throw.
            supportFragmentManager.beginTransaction().add(R.id.playerOverlay, PlayerControlsFragment.newInstance()).commitAllowingStateLoss()
        }
    }

    fun hideNoSupportFragment() {
        // Does nothing when the overlay container holds no fragment.
        supportFragmentManager.findFragmentById(R.id.playerOverlay)?.let {
            supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
    }

    /**
     * The dialog helpers only dismiss, and noOpBooleanListener ignores its flag and returns Unit.
     */
    companion object {
        @JvmStatic
        fun noOpBooleanListener(flag: Boolean?): Any = Unit

        @JvmStatic
        fun audioDialogCancel(dialog: DialogInterface, which: Int) = dialog.dismiss()

        @JvmStatic
        fun subtitleDialogCancel(dialog: DialogInterface, which: Int) = dialog.dismiss()
    }
}
