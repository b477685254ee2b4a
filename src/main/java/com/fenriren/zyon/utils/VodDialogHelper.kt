package com.fenriren.zyon.utils

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import com.fenriren.zyon.R
import com.fenriren.zyon.VideoPlayerActivity
import com.fenriren.zyon.models.VodStream
import java.util.concurrent.TimeUnit
import com.google.gson.Gson

/**
 * Helper for VOD dialog interactions.
 * Shows the options dialog for a VOD stream and launches playback.
 */
object VodDialogHelper {

    /**
     * Shows the options dialog for a VOD stream.
     * Handles favorites toggle, play from beginning, resume, and restart flows.
     *
     * @param activity The hosting Activity (used for context and starting VideoPlayerActivity)
     * @param vod The VOD stream
     * @param username The user name; a blank one only shows a toast
     */
    fun showOptionsDialog(activity: Activity, vod: VodStream, username: String) {
        // A blank user name would key progress and favorites to no one, so the dialog is never
        // built.
        if (username.isBlank()) {
            Toast.makeText(activity, activity.getString(R.string.usernameRequired), Toast.LENGTH_SHORT).show()
            return
        }

        val favoriteMgr = VodFavoriteManager.getInstance(activity)
        val progressMgr = VodProgressManager.getInstance(activity)

        // Inflate the options dialog view
        val dlgView = LayoutInflater.from(activity).inflate(R.layout.vodOptionsDialog, null)
        val dlgTitle = dlgView.findViewById<TextView>(R.id.vodTitle)
        val dlgProgressInfo = dlgView.findViewById<TextView>(R.id.progressInfo)
        val btnFavorite = dlgView.findViewById<Button>(R.id.favoriteButton)
        val btnPlayBeginning = dlgView.findViewById<Button>(R.id.playFromBeginningButton)
        val btnResume = dlgView.findViewById<Button>(R.id.resumeButton)
        val btnRestart = dlgView.findViewById<Button>(R.id.restartButton)

        dlgTitle.text = vod.title
        dlgProgressInfo.visibility = View.GONE

        // Check for saved progress
        val fileName = buildFileName(vod)
        val savedEntry = progressMgr.getEntry(vod.streamId.toString(), username, fileName)
        // Resume is offered only past five seconds of unfinished playback; shorter or completed
        // entries fall back to Play from Beginning.
        val hasProgress = savedEntry != null &&
                !savedEntry.isCompleted &&
                savedEntry.currentPosition > 5000L

        // Update favorite button label
        val isFav = favoriteMgr.isFavoriteVod(vod, username)
        btnFavorite.text = activity.getString(
            if (isFav) R.string.removeFavorite else R.string.addFavorite
        )

        // Configure playback buttons based on progress state
        if (savedEntry != null && hasProgress) {
            // Has saved progress: show Resume and Restart, hide Play from Beginning
            btnPlayBeginning.visibility = View.GONE
            btnResume.visibility = View.VISIBLE
            btnRestart.visibility = View.VISIBLE

            // Calculate and display progress
            val totalDuration = savedEntry.totalDuration.takeIf { it > 0L } ?: 1L
            // Example: 1,800,000 ms watched of 3,600,000 ms gives 50.
            val progressPercent = ((savedEntry.currentPosition.toDouble() / totalDuration) * 100)
                .toInt().coerceIn(0, 100)
            val formattedTime = formatDuration(savedEntry.currentPosition)
            dlgProgressInfo.visibility = View.VISIBLE
            dlgProgressInfo.text = activity.getString(
                R.string.resumeProgress,
                formattedTime,
                progressPercent
            )
        } else {
            // No progress: only Play from Beginning visible
            btnPlayBeginning.visibility = View.VISIBLE
            btnResume.visibility = View.GONE
            btnRestart.visibility = View.GONE
            dlgProgressInfo.visibility = View.GONE
        }

        // The dialog is created before the listeners so each handler can dismiss it.
        val dialog = androidx.appcompat.app.AlertDialog.Builder(activity)
            .setView(dlgView)
            .create()

        // Button click handlers
        btnFavorite.setOnClickListener {
            handleFavoriteToggle(favoriteMgr, vod, username, activity, dialog, it)
        }

        btnPlayBeginning.setOnClickListener {
            handlePlayFromBeginning(activity, vod, dialog, it)
        }

        btnResume.setOnClickListener {
            // The entry is captured when the dialog opens, so Resume uses that position even if
            // progress changes while the dialog is shown.
            handleResume(savedEntry, activity, vod, dialog, it)
        }

        btnRestart.setOnClickListener {
            handleRestart(activity, vod, dialog, it)
        }

        // Nothing to do on dismiss
        dialog.setOnDismissListener { }
        // A transparent window background lets the inflated layout's own background show without
        // the default frame.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.show()
    }

    // ── Private Helpers ────────────────────────────────────────────────────

    /**
     * Builds the file name used to look up saved progress for a VOD stream.
     * Uses the title when it is not blank, otherwise the name.
     */
    internal fun buildFileName(vod: VodStream): String {
        // The lookup key must be built the same way as where progress is saved, or saved entries
        // will not be found.
        return if (!vod.title.isNullOrBlank()) {
            CacheKeys.streamCacheKey(
                streamId = vod.streamId.toString(),
                tmdbId = null,
                title = vod.title,
                year = extractYear(vod),
                containerExtension = vod.containerExtension
            )
        } else {
            CacheKeys.streamCacheKey(
                streamId = vod.streamId.toString(),
                tmdbId = null,
                title = vod.name ?: "unknown",
                year = extractYear(vod),
                containerExtension = vod.containerExtension
            )
        }
    }

    /**
     * Formats a duration in milliseconds into H:MM:SS or MM:SS format.
     */
    private fun formatDuration(timeMs: Long): String {
        // Hours are not wrapped, so 90,061,000 ms formats as 25:01:01.
        val hours = TimeUnit.MILLISECONDS.toHours(timeMs)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(timeMs) % 60
        val seconds = TimeUnit.MILLISECONDS.toSeconds(timeMs) % 60
        // Example: 3,723,000 ms gives 1:02:03; 83,000 ms gives 01:23.
        return if (hours > 0) String.format("%d:%02d:%02d", hours, minutes, seconds)
        else String.format("%02d:%02d", minutes, seconds)
    }

    /**
     * Extracts year from VOD stream fields.
     * Tries year field first, then releaseDate.
     * Returns null if no valid year found.
     */
    private fun extractYear(vod: VodStream): String? {
        // Year is tried before releaseDate; a blank or non-numeric year falls through to
        // releaseDate.
        return listOfNotNull(vod.year, vod.releaseDate)
            .firstNotNullOfOrNull { raw ->
                val trimmed = raw.trim()
                if (trimmed.isEmpty()) return@firstNotNullOfOrNull null

                // Take the first 4 chars if length >= 4
                val candidate = if (trimmed.length >= 4) trimmed.take(4) else trimmed

                // Return if all digits, null otherwise
                if (candidate.all { it.isDigit() }) candidate else null
            }
    }

    // ── Button Click Handlers ──────────────────────────────────────────────

    private fun handleFavoriteToggle(
        favoriteMgr: VodFavoriteManager,
        vod: VodStream,
        username: String,
        activity: Activity,
        dialog: androidx.appcompat.app.AlertDialog,
        view: View
    ) {
        // The returned flag is the state after the toggle, so the toast matches what was stored.
        val isNowFav = favoriteMgr.toggleFavorite(vod, username)
        val msg = if (isNowFav) {
            activity.getString(R.string.favoriteAdded, vod.title)
        } else {
            activity.getString(R.string.favoriteRemoved, vod.title)
        }
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
        dialog.dismiss()
    }

    private fun handlePlayFromBeginning(
        activity: Activity,
        vod: VodStream,
        dialog: androidx.appcompat.app.AlertDialog,
        view: View
    ) {
        launchPlayer(activity, vod, null, forceFromBeginning = true)
        dialog.dismiss()
    }

    private fun handleResume(
        savedEntry: VodProgressManager.VodProgressEntry?,
        activity: Activity,
        vod: VodStream,
        dialog: androidx.appcompat.app.AlertDialog,
        view: View
    ) {
        if (savedEntry != null) {
            launchPlayer(activity, vod, savedEntry.currentPosition, forceFromBeginning = false)
        }
        dialog.dismiss()
    }

    private fun handleRestart(
        activity: Activity,
        vod: VodStream,
        dialog: androidx.appcompat.app.AlertDialog,
        view: View
    ) {
        launchPlayer(activity, vod, null, forceFromBeginning = true)
        dialog.dismiss()
    }

    /**
     * Launches VideoPlayerActivity with the given VOD stream.
     * Supports resume from saved position or starting from beginning.
     */
    private fun launchPlayer(
        activity: Activity,
        vod: VodStream,
        startPosition: Long?,
        forceFromBeginning: Boolean
    ) {
        val intent = Intent(activity, VideoPlayerActivity::class.java)
        intent.putExtra("vod_stream_json", Gson().toJson(vod))
        when {
            // A saved position takes priority; with neither set no start_position extra is sent.
            startPosition != null -> intent.putExtra("start_position", startPosition)
            // An explicit zero is sent so the player starts at the beginning rather than at any
            // stored position.
            forceFromBeginning -> intent.putExtra("start_position", 0L)
        }
        activity.startActivity(intent)
    }
}
