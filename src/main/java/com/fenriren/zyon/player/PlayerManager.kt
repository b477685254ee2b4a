/*
 * Plays live channels and VOD through one ExoPlayer that is rebuilt when a view is attached or
 * when HEVC decoding fails and FFmpeg extension renderers are needed. playChannel resets the
 * stream state, resolves the URL through a native call and loads either an HLS or a progressive
 * source. The shared playerListener then drives the rest: a ready state clears the connect
 * counters, and an ended state or a network or parsing error on a live stream goes to retryStream,
 * which backs off and switches to HLS on the third attempt. A position check posted 2.5 s after
 * playback starts can switch a stalled HEVC stream to FFmpeg, or end playback with an error. All
 * handlers use the main looper, and stop() posts itself there when called from another thread.
 */
package com.fenriren.zyon.player

import androidx.media3.common.Format
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.MediaItem
import androidx.media3.common.Tracks
import androidx.media3.common.MediaMetadata
import androidx.media3.common.VideoSize
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.DeviceInfo
import androidx.media3.common.text.CueGroup
import R5.ModuleInitializer
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.RenderersFactory
import androidx.media3.exoplayer.DefaultRenderersFactory
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.ui.PlayerView
import com.fenriren.zyon.models.WatchHistory
import com.fenriren.zyon.network.UserAgentConfig
import com.fenriren.zyon.utils.WatchHistoryManager
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.common.AudioAttributes

class PlayerManager(private val context: Context) {
    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this runs before
     * every field below is set.
     */
    init {
        ModuleInitializer.initialize()
    }

    /**
     * Set on the third retry and cleared by resetForNewStream; it is passed to the native URL
     * selection and makes createMediaSource2 build an HLS source.
     */
    private var useHlsFallback = false
    /**
     * Holds "ts" or "m3u8" and is recomputed on every resolveStreamUrl call; rememberStreamFormat
     * stores it per origin once the player is ready.
     */
    private var streamFormat: String? = null
    private var player: ExoPlayer? = null
    private var playerView: PlayerView? = null
    private var streamUrl: String? = null
    /**
     * Counts retryStream calls since the last ready state or new stream, up to
     * MAX_CONNECT_ATTEMPTS, and is also passed to the native URL selection.
     */
    private var connectAttempts = 0
    private var retryRunnable: Runnable? = null
    /**
     * True while a retry is loading; the ready handler uses it to turn the controller back on
     * after retryStream hid it.
     */
    private var connecting = false
    /**
     * Once set by triggerFfmpegFallback it is never cleared, so recreatePlayer keeps building
     * extension renderers and isHevcUnsupported returns false from then on.
     */
    private var ffmpegFallback = false
    private var onReadyListener: (() -> Unit)? = null
    private var onEndedListener: (() -> Unit)? = null
    private var onErrorListener: ((String) -> Unit)? = null
    private var videoWidth = 0
    private var videoHeight = 0
    /**
     * Incremented by each resetPlaybackCounters; a posted check carries the value it was scheduled
     * with and does nothing if the session has moved on.
     */
    private var sessionId = 0L
    /**
     * Set by onRenderedFirstFrame; while true, scheduleRecovery and verifyPlaybackStarted both
     * return early, until resetPlaybackCounters clears it.
     */
    private var playbackStopped = false
    /**
     * Keeps a second check from being posted while one is pending; cancelRecoveryCheck and
     * verifyPlaybackStarted clear it.
     */
    private var recoveryScheduled = false
    private var recoveryAttempts = 0
    /**
     * Position at the moment a check is scheduled; verifyPlaybackStarted measures progress from
     * it.
     */
    private var lastPositionMs = 0L
    /**
     * The recovery checks and the retries use separate handlers, so each kind can be removed
     * without touching the other.
     */
    private val recoveryHandler = Handler(Looper.getMainLooper())
    private val retryHandler = Handler(Looper.getMainLooper())
    private var startOnPrepare = true
    /**
     * Keyed by origin (scheme, host, port), with insertion order kept; getCacheSummary counts the
     * values.
     */
    private val streamFormats: MutableMap<String, String> = LinkedHashMap()
    private var pendingRecoveryCheck: Runnable? = null
    private var progressHandler = Handler(Looper.getMainLooper())
    private var progressRunnable: Runnable? = null
    private var watchHistory: WatchHistoryManager? = null
    private var vodId: Long? = null
    private var username: String? = null
    /**
     * Receives position and duration in milliseconds from the 5 s progress loop.
     */
    private var progressListener: ((Long, Long) -> Unit)? = null

    /**
     * Replaced with each new player and set to null by releasePlayer.
     */
    private var trackSelector: DefaultTrackSelector? = null
    
    private fun createRenderersFactory(isLowEndDevice: Boolean, enableFfmpegHevc: Boolean): RenderersFactory {
        return DefaultRenderersFactory(context).apply {
            // Lets a decoder that fails to initialize fall through to the next listed decoder
            // before any error reaches onPlayerError.
            setEnableDecoderFallback(true)
            // Extension renderers (FFmpeg) are only switched on for the HEVC fallback
            setExtensionRendererMode(if (enableFfmpegHevc) 1 else 0)
            // Low-end devices keep the default codec selector; others get decoders sorted descending by `hardwareAccelerated`
            setMediaCodecSelector(if (isLowEndDevice) {
                MediaCodecSelector.DEFAULT
            } else {
                PlaybackListProvider()
            })
        }
    }

    

    /**
     * Low-end if any one of three holds: API level below 26, four or fewer cores, or a heap limit
     * under 512 MiB. For example, an 8-core API 30 device with a 256 MiB heap still counts as
     * low-end. It is recomputed on every call.
     */
    private fun isLowEndDevice(): Boolean {
        val runtime = Runtime.getRuntime()
        val maxMemory = runtime.maxMemory()
        val processors = runtime.availableProcessors()
        val apiLevel = Build.VERSION.SDK_INT
        // 512L * 1024L * 1024L is 536,870,912 bytes, compared with the process heap limit rather
        // than with device RAM.
        return apiLevel < Build.VERSION_CODES.O || processors <= 4 || maxMemory < 512L * 1024L * 1024L
    }

    companion object {
        private const val TAG = "PlayerManager"
        /**
         * Delay between scheduling a stall check and running it.
         */
        private const val CHECK_DELAY_MS = 2500L
        private const val MAX_RECOVERY_ATTEMPTS = 2
        /**
         * A position that advances less than this within CHECK_DELAY_MS counts as stalled.
         */
        private const val MIN_PLAYBACK_MS = 800L
        private const val BASE_RETRY_DELAY_MS = 500L
        private const val MAX_CONNECT_ATTEMPTS = 5
        /**
         * retryStream turns on the HLS source when connectAttempts reaches this value.
         */
        private const val HLS_FALLBACK_ATTEMPT = 3
        /**
         * Timeouts for the progressive TS source, in milliseconds; the HLS pair below is slightly
         * longer.
         */
        private const val TS_CONNECT_TIMEOUT_MS = 2000
        private const val TS_READ_TIMEOUT_MS = 3000
        private const val HLS_CONNECT_TIMEOUT_MS = 2500
        private const val HLS_READ_TIMEOUT_MS = 4000
        private const val UNSUPPORTED_FORMAT_MESSAGE = "Formato de video nao suportado pelo aparelho"

        // The codec selector of PlaybackListProvider: the default decoders, hardware ones first
        @JvmStatic
        fun getDecoderInfos2(mimeType: String, requiresSecureDecoder: Boolean, requiresTunnelingDecoder: Boolean): List<MediaCodecInfo> =
            MediaCodecSelector.DEFAULT.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder)
                .sortedWith(compareByDescending { it.hardwareAccelerated })
    }

    /**
     * One listener instance is added to every player that createPlayer builds, so its state
     * survives player rebuilds.
     */
    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                // STATE_READY
                3 -> {
                    if (!hasVideoTracks()) {
                        return
                    }
                    // scheduleRecovery posts a check only if the player is already playing;
                    // otherwise onIsPlayingChanged schedules it later.
                    scheduleRecovery()
                    rememberStreamFormat()
                    // Both branches zero connectAttempts so that the next failure starts the
                    // backoff again at 300 ms; only a start that follows a retry turns the
                    // controller back on.
                    if (connecting) {
                        connecting = false
                        connectAttempts = 0
                        playerView?.useController = true
                    } else {
                        connectAttempts = 0
                    }
                    // Drops a pending playChannel retry that was posted after a source-build
                    // failure.
                    cancelRetry()
                    onReadyListener?.invoke()
                    onLoadingListener?.invoke(false)
                }
                // STATE_BUFFERING
                2 -> {
                    onLoadingListener?.invoke(true)
                }
                // STATE_ENDED
                4 -> {
                    // A finished VOD fires the ended listener and then the ready listener; a live
                    // stream that ends is treated as dropped and retried.
                    if (isVod) {
                        onEndedListener?.invoke()
                        onReadyListener?.invoke()
                    } else {
                        retryStream()
                    }
                }
            }
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying) {
                scheduleRecovery()
            } else {
                cancelRecoveryCheck()
                // onRenderedFirstFrame sets playbackStopped. After it, a pause keeps the attempt count and baseline,
                // and only other pauses start them again from zero.
                if (!playbackStopped) {
                    recoveryAttempts = 0
                    lastPositionMs = 0L
                }
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            // This check must run before isDecoderFailure, which also matches HEVC decoder errors
            // and would show the unsupported message instead of rebuilding with FFmpeg.
            if (isHevcUnsupported(error)) {
                triggerFfmpegFallback()
                return
            }

            if (isDecoderFailure(error)) {
                onErrorListener?.invoke(UNSUPPORTED_FORMAT_MESSAGE)
                return
            }

            // Media3 error codes: 2001 network connection failed, 2002 network timeout, 2004 bad
            // HTTP status, 2005 file not found, 3001 malformed container, 3002 malformed manifest.
            val errorMessage = when (error.errorCode) {
                2001 -> "Falha na conexao de rede"
                2002 -> "Timeout na conexao de rede"
                2004 -> "Conteudo Indisponivel"
                2005 -> "Conteudo nao encontrado"
                3001 -> "Formato de container invalido"
                3002 -> "Playlist M3U8 invalida"
                else -> "Erro de reproducao: ${error.message ?: "Erro desconhecido"}"
            }

            onErrorListener?.invoke(errorMessage)

            // Network (2xxx) and parsing (3xxx) errors are retried for live streams
            if (!isVod && (error.errorCode in listOf(2001, 2002, 2004, 2005, 3001, 3002, 3003))) {
                retryStream()
            }
        }

        override fun onTracksChanged(tracks: Tracks) {}

        override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {}

        override fun onVolumeChanged(value: Float) {}

        override fun onAudioAttributesChanged(value: AudioAttributes) {}

        override fun onTimelineChanged(value: Timeline, reason: Int) {}

        override fun onDeviceVolumeChanged(value: Int, flag: Boolean) {}

        override fun onPlayerErrorChanged(error: PlaybackException?) {}

        override fun onRenderedFirstFrame() {
            playbackStopped = true
            cancelRecoveryCheck()
        }

        override fun onPlaybackParametersChanged(value: PlaybackParameters) {}

        override fun onPositionDiscontinuity(first: Player.PositionInfo, second: Player.PositionInfo, reason: Int) {}

        override fun onSurfaceSizeChanged(first: Int, second: Int) {}

        override fun onAvailableCommandsChanged(value: Player.Commands) {}

        override fun onMetadata(value: Metadata) {}

        override fun onCues(value: CueGroup) {}

        override fun onEvents(source: Player, events: Player.Events) {}

        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {}

        override fun onDeviceInfoChanged(value: DeviceInfo) {}

        // resolutionLabel reads these values; both stay 0 until the first size report.
        override fun onVideoSizeChanged(videoSize: VideoSize) {
            videoWidth = videoSize.width
            videoHeight = videoSize.height
            onVideoSizeListener?.invoke(videoWidth, videoHeight)
        }
    }

    /**
     * Each attach releases the current player and builds a new one bound to this view. The
     * controller stays off until a ready state that follows a retry.
     */
    fun attachPlayerView(playerView: PlayerView) {
        this.playerView = playerView
        recreatePlayer()
        playerView.useController = false
        playerView.controllerAutoShow = false
    }

    /**
     * Releasing first means only one player exists at a time; the current ffmpegFallback flag
     * decides whether extension renderers are included.
     */
    private fun recreatePlayer(){
        releasePlayer()
        val isLowEnd = isLowEndDevice()
        val factory = createRenderersFactory(isLowEnd, ffmpegFallback)
        val exoPlayer = createPlayer(factory, isLowEnd)
        player = exoPlayer
        playerView?.player = exoPlayer
        // Runs after the new player and selector are stored, because it writes to both.
        applyVideoTrackLimits()
    } 

    private fun createPlayer(renderersFactory: RenderersFactory, isLowEndDevice: Boolean): ExoPlayer {
        // The selector is kept so applyVideoTrackLimits and getTrackSelector can reach it;
        // releasePlayer sets it to null.
        val selector = DefaultTrackSelector(context)
        trackSelector = selector
        // Scaling mode 1 scales video to fit; the 5 s increments apply only to the player's own
        // seek-back and seek-forward commands, not to rewind or fastForward.
        val exoPlayer = ExoPlayer.Builder(context)
            .setRenderersFactory(renderersFactory)
            .setTrackSelector(selector)
            .setLoadControl(createLoadControl())
            .setVideoScalingMode(1)
            .setSeekBackIncrementMs(5000L)
            .setSeekForwardIncrementMs(5000L)
            .setUseLazyPreparation(false)
            .build()
        exoPlayer.addListener(playerListener)
        // With playWhenReady set, any later prepare() starts playback without a separate call.
        exoPlayer.setPlayWhenReady(true)
        if (!isLowEndDevice) {
            // Foreground mode makes the player keep its decoders while idle, so it is skipped on
            // low-end devices.
            exoPlayer.setForegroundMode(true)
        }
        return exoPlayer
    }

    // Short buffers for a quick start
    private fun createLoadControl(): DefaultLoadControl {
        // Keeps a buffer of at least 1.5 s and at most 4 s, starts once 1.2 s is buffered (also
        // after a rebuffer), sizes the byte target from the selected tracks (-1) and keeps 3 s of
        // back buffer from a keyframe.
        return DefaultLoadControl.Builder()
            .setBufferDurationsMs(1500, 4000, 1200, 1200)
            .setPrioritizeTimeOverSizeThresholds(true)
            .setTargetBufferBytes(-1)
            .setBackBuffer(3000, true)
            .build()
    }

    /**
     * On other devices the current parameters are rebuilt unchanged and applied again.
     */
    private fun applyVideoTrackLimits() {
        if (isLowEndDevice()) {
            // Prefer H.264 and cap the video size at 1920x1080
            val params: DefaultTrackSelector.Parameters? = trackSelector?.buildUponParameters()?.setPreferredVideoMimeTypes("video/avc", "video/avc")?.let { parametersBuilder ->
                parametersBuilder.setMaxVideoSize(1920, 1080)
                parametersBuilder.build()
            }
            
            if (params != null) {
                // Setting the selector and the player alike keeps the player's reported parameters
                // the same as the selector's.
                trackSelector?.setParameters(params)
                player?.setTrackSelectionParameters(params)
            }
            
        } else {
            val highPerfParams: DefaultTrackSelector.Parameters? = trackSelector?.buildUponParameters()?.let { parametersBuilder ->
                parametersBuilder.build()
            }
            
            if (highPerfParams != null) {
                trackSelector?.setParameters(highPerfParams)
                player?.setTrackSelectionParameters(highPerfParams)
            }
        }
    }

     private fun resolveStreamUrl(originalUrl: String): String {
        val resolved = nativeSelectStreamUrl(originalUrl.trim(), connectAttempts, useHlsFallback)
        streamFormat = if (useHlsFallback || resolved.endsWith(".m3u8", ignoreCase = true)) "m3u8" else "ts"
        return resolved
    }
    
    /**
     * The first run happens on the next main-loop pass, then every 5 s until
     * stopProgressReporting; it keeps rescheduling itself even when no VOD is set, but saves only
     * when position and duration are both above zero.
     */
    private fun startProgressReporting() {
        stopProgressReporting()
        progressRunnable = object : Runnable {
            override fun run() {
                val vodIdLocal = vodId
                val usernameLocal = username
                if (isVod && vodIdLocal != null && usernameLocal != null) {
                    val position = currentPosition
                    val duration = duration
                    if (duration > 0 && position > 0) {
                        watchHistory?.saveProgress(vodIdLocal, usernameLocal, position, duration)
                        progressListener?.invoke(position, duration)
                    }
                }
                progressHandler.postDelayed(this, 5000)
            }
        }
        // The runnable is kept so stopProgressReporting can remove it.
        progressHandler.post(progressRunnable!!)
    }

    private fun stopProgressReporting() {
        progressRunnable?.let { progressHandler.removeCallbacks(it) }
        progressRunnable = null
    }

     /**
      * Unlike the progress loop, this also saves a position of 0, as long as the duration is
      * known. An unknown duration is negative and is skipped.
      */
     private fun saveWatchHistory() {
        val vodIdLocal = vodId ?: return
        val usernameLocal = username ?: return
        if (!isVod) return
        val position = currentPosition
        val duration = duration
        if (duration > 0) {
            watchHistory?.saveProgress(vodIdLocal, usernameLocal, position, duration)
        }
    }

    /**
     * Trace: the first call sets recoveryAttempts to 1 and posts a check for 2.5 s later. A
     * stalled check calls back here, setting it to 2. A second stalled check finds 2 not below 2
     * and ends playback with an error.
     */
    private fun scheduleRecovery() {
        val exoPlayer = player ?: return
        if (playbackStopped) return
        if (recoveryScheduled) return
        if (!exoPlayer.isPlaying()) return
        if (!hasVideoGroup()) return
        // Each session gets at most MAX_RECOVERY_ATTEMPTS (2) scheduled checks. The counter is
        // reset by resetPlaybackCounters, or by onIsPlayingChanged on a pause that did not come through onRenderedFirstFrame.
        val nextAttempt = recoveryAttempts + 1
        if (nextAttempt > MAX_RECOVERY_ATTEMPTS) return
        recoveryAttempts = nextAttempt
        recoveryScheduled = true
        // Baseline for the delta measured in verifyPlaybackStarted.
        lastPositionMs = exoPlayer.getCurrentPosition()
        // Captured by the runnable, so a check that belongs to an earlier stream is ignored.
        val sessionAtSchedule = sessionId
        val runnable = Runnable { verifyPlaybackStarted(sessionAtSchedule) }
        pendingRecoveryCheck = runnable
        recoveryHandler.postDelayed(runnable, CHECK_DELAY_MS)
    }

    private fun verifyPlaybackStarted(sessionAtSchedule: Long) {
        // A stale check leaves the flags alone; resetPlaybackCounters already cleared them for the
        // new session.
        if (sessionAtSchedule != sessionId) return
        recoveryScheduled = false
        pendingRecoveryCheck = null
        if (playbackStopped) return
        val exoPlayer = player ?: return
        if (!exoPlayer.isPlaying()) return
        // Skip when idle (1) or ended (4)
        if (exoPlayer.getPlaybackState() == 1 || exoPlayer.getPlaybackState() == 4) return

        val selectedTrack = findSelectedVideoTrack()
        // Falls back to the first video track when nothing is selected yet; with no video format
        // at all, nothing is checked.
        val format = selectedTrack?.format ?: findVideoFormat()
        if (format == null) return

        val mimeType = format.sampleMimeType
        val currentPositionMs = exoPlayer.getCurrentPosition()
        // Clamped to zero so that a backward seek counts as no progress. Example: a baseline of
        // 10,000 and a position of 10,500 give 500, which is under 800, so the stream counts as
        // stalled; a position of 11,200 gives 1,200 and the check returns.
        val deltaMs = (currentPositionMs - lastPositionMs).coerceAtLeast(0L)
        val usingHevc = mimeType == "video/hevc"
        val playbackTooShort = deltaMs < MIN_PLAYBACK_MS

        // A position that moved at least 800 ms since the last check means playback started.
        if (!playbackTooShort) return

         // With fewer than 2 attempts used, a stalled HEVC stream switches to the FFmpeg renderers
         // once. ffmpegFallback is never cleared, so later checks on the same instance only
         // reschedule.
         if (recoveryAttempts < MAX_RECOVERY_ATTEMPTS) {
            if (usingHevc && !ffmpegFallback) {
                triggerFfmpegFallback()
                return
            }
            scheduleRecovery()
            return
        }

        // Erro final
        onErrorListener?.invoke(UNSUPPORTED_FORMAT_MESSAGE)
        // This is reached only after MAX_RECOVERY_ATTEMPTS checks in one session have all found
        // the position stalled.
        stopPlayback()
    }

    /**
     * Walks the cause chain from the given throwable and returns the first decoder-initialization
     * exception, or null for null input or when none is found.
     */
    private fun findDecoderException(throwable: Throwable?): MediaCodecRenderer.DecoderInitializationException? {
        var current: Throwable? = throwable
        while (current != null) {
            if (current is MediaCodecRenderer.DecoderInitializationException) return current
            current = current.cause
        }
        return null
    }

    // Track type 2 is video
    private fun findVideoFormat(): Format? {
        val tracks = player?.getCurrentTracks() ?: return null
        for (group in tracks.getGroups()) {
            if (group.getMediaTrackGroup().type != 2) continue
            for (index in 0 until group.length) {
                if (group.isTrackSelected(index)) return group.getTrackFormat(index)
            }
            if (group.length > 0) return group.getTrackFormat(0)
        }
        return null
    }

    /**
     * Unlike findVideoFormat, this looks only at selected tracks, across all video groups.
     */
    private fun findVideoMimeType(): String? {
        val tracks = player?.getCurrentTracks() ?: return null
        for (group in tracks.getGroups()) {
            if (group.getMediaTrackGroup().type != 2) continue
            for (index in 0 until group.length) {
                if (group.isTrackSelected(index)) {
                    return group.getTrackFormat(index).sampleMimeType
                }
            }
        }
        return null
    }

    data class SelectedVideoTrackInfo(
        val support: Int,
        val format: Format
    )

    /**
     * The support value is the renderer's format-support code for the selected video track; only
     * the format is read by verifyPlaybackStarted.
     */
    private fun findSelectedVideoTrack(): SelectedVideoTrackInfo? {
        val tracks = player?.getCurrentTracks() ?: return null
        for (group in tracks.getGroups()) {
            if (group.getMediaTrackGroup().type != 2) continue
            for (index in 0 until group.length) {
                if (group.isTrackSelected(index)) {
                    val support = group.getTrackSupport(index)
                    val format = group.getTrackFormat(index)
                    return SelectedVideoTrackInfo(support, format)
                }
            }
        }
        return null
    }

    

    // Tracks are not used to block playback; this always reports video as present
    private fun hasVideoTracks(): Boolean {
        return true
    }

    fun playChannel(streamUrl: String, channelName: String = "") {
        // Must be set first, because resolveStreamUrl and createMediaSource2 read isVod and the
        // state set by the reset calls that follow.
        isVod = isVodUrl(streamUrl)
        resetForNewStream()
        resetPlaybackCounters()
        this.streamUrl = streamUrl
        // A failure in the native resolution or in source creation reaches the error listener and
        // leaves the player as it was. With no player attached, nothing is loaded.
        try {
            val resolvedUrl = resolveStreamUrl(streamUrl)
            val source = createMediaSource2(resolvedUrl)
            player?.let {
                it.stop()
                it.setMediaSource(source)
                it.prepare()
                it.setPlayWhenReady(true)
            }
        } catch (e: Exception) {
            onErrorListener?.invoke("Erro ao reproduzir canal: ${e.message}")
        }
    }

    /**
     * Returns retry state to a first attempt: no pending retry, zero attempts, HLS off and format
     * "ts".
     */
    private fun resetForNewStream() {
        cancelRetry()
        connectAttempts = 0
        useHlsFallback = false
        connecting = false
        streamFormat = "ts"
        startOnPrepare = true
    }

    private fun resetPlaybackCounters() {
        // The new session id turns any check still queued for the previous stream into a no-op.
        sessionId += 1
        playbackStopped = false
        recoveryScheduled = false
        recoveryAttempts = 0
        lastPositionMs = 0L
        cancelRecoveryCheck()
    }

     private fun rememberStreamFormat() {
        streamUrl?.let { url ->
            val format = streamFormat ?: return
            val key = toOriginKey(url)
            streamFormats[key] = format
        }
    }

    /**
     * Rebuilds the player with extension renderers and reloads the same URL. Attempt and session
     * counters are reset first so that retries and stall checks start fresh; useHlsFallback keeps
     * its value. It does nothing when no stream URL is set.
     */
    private fun triggerFfmpegFallback() {
        val url = streamUrl ?: return
        ffmpegFallback = true
        cancelRetry()
        connecting = false
        connectAttempts = 0
        resetPlaybackCounters()
        val isLowEnd = isLowEndDevice()
        val factory = createRenderersFactory(isLowEnd, true)
        // The old player must be released before the new one is created and given to the view.
        releasePlayer()
        val newPlayer = createPlayer(factory, isLowEnd)
        player = newPlayer
        playerView?.setPlayer(newPlayer)
        try {
            val resolvedUrl = resolveStreamUrl(url)
            val source = createMediaSource2(resolvedUrl)
            player?.let {
                it.setMediaSource(source)
                it.prepare()
                it.setPlayWhenReady(true)
            }
        } catch (e: Exception) {
            onErrorListener?.invoke("Falha ao ativar fallback FFmpeg: ${e.message}")
        }
    }

    /**
     * Called by releasePlayer and resetPlaybackCounters, so a pending check never outlives its
     * player or session.
     */
    private fun cancelRecoveryCheck() {
        pendingRecoveryCheck?.let { recoveryHandler.removeCallbacks(it) }
        pendingRecoveryCheck = null
        recoveryScheduled = false
    }

    private fun toOriginKey(url: String): String {
        return try {
            val uri = Uri.parse(url)
            "${uri.scheme}://${uri.host}:${uri.port}"
        } catch (_: Exception) {
            url.substringBefore("/")
        }
    }

    /**
     * 4001, 4003, 4004 and 4005 are decoder init failed, decoding failed, format exceeds
     * capabilities and format unsupported. The MIME type comes from the decoder exception, or else
     * from the selected video track.
     */
    private fun isHevcUnsupported(error: PlaybackException): Boolean {
        if (ffmpegFallback) return false
        // Decoder init and decoding error codes
        val isDecoderError = when (error.errorCode) {
            4001, 4003, 4004, 4005 -> true
            else -> findDecoderException(error.cause) != null
        }
        if (!isDecoderError) return false
        val decoderException = findDecoderException(error.cause)
        val mimeType = decoderException?.mimeType ?: findVideoMimeType()
        return mimeType == "video/hevc"
    }

    /**
     * Matches a decoder failure for any codec, which is broader than the HEVC check that
     * onPlayerError runs first.
     */
    private fun isDecoderFailure(error: PlaybackException): Boolean {
        if (findDecoderException(error.cause) != null) return true
        return when (error.errorCode) {
            4001, 4003, 4004, 4005 -> true
            else -> false
        }
    }

    /**
     * Forces track 0 of the group; setOverrideForType replaces any earlier override for the same
     * track type, and exceptions are swallowed.
     */
    fun selectTrackGroup(trackGroup: Tracks.Group) {
        try {
            player?.getTrackSelectionParameters()?.buildUpon()
                ?.setOverrideForType(TrackSelectionOverride(trackGroup.getMediaTrackGroup(), 0))
                ?.build()
                ?.let { params ->
                    player?.setTrackSelectionParameters(params)
                }
        } catch (e: Exception) {
        }
    }

     /**
      * Applies the same override as selectTrackGroup: track 0 of the given group.
      */
     fun overrideTrackGroup(trackGroup: Tracks.Group) {
        try {
            player?.getTrackSelectionParameters()?.buildUpon()
                ?.setOverrideForType(TrackSelectionOverride(trackGroup.getMediaTrackGroup(), 0))
                ?.build()
                ?.let { params ->
                    player?.setTrackSelectionParameters(params)
                }
        } catch (e: Exception) {
        }
    }

    fun setAspectRatioMode(aspectRatio: Int) {
        // Resize modes: 0 fit, 1 fixed width, 2 fixed height, 3 fill
        playerView?.resizeMode = when (aspectRatio) {
            0 -> 3
            1 -> 0
            2 -> 1
            3 -> 2
            else -> 0
        }
    }

    
    val isPlaying: Boolean
        get() = player?.isPlaying() == true

    
    val currentStreamUrl: String?
        get() = streamUrl

     fun stop() {
        // From another thread the stop runs later on the main looper, so this call returns before
        // the player is released.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            stopAndResetOnMainThread()
        } else {
            recoveryHandler.post { stopAndResetOnMainThread() }
        }
    }

    fun pause() {
        player?.setPlayWhenReady(false)
        // The pause is applied before the save, so the saved position is the one at which playback
        // stopped.
        saveWatchHistory()
    }

    fun resume() {
        player?.setPlayWhenReady(true)
    }

     fun rewind(seconds: Long = 10) {
        // Example: at 4,000 ms, a 10 s rewind gives -6,000, which is clamped to 0.
        seekTo((currentPosition - (seconds * 1000)).coerceAtLeast(0L))
    }

    fun fastForward(seconds: Long = 10) {
        // Example: at 95,000 ms of a 100,000 ms item, a 10 s skip is capped at 100,000.
        seekTo(((seconds * 1000) + currentPosition).coerceAtMost(duration))
    }

    fun seekTo(position: Long){
        player?.seekTo(position)
    }

    val currentPosition: Long
        get() = player?.getCurrentPosition() ?: 0L

    val duration: Long
        get() = player?.getDuration() ?: 0L

    /**
     * The instance is replaced by attachPlayerView and by the FFmpeg fallback, and it is null
     * after a stop.
     */
    fun getPlayer(): ExoPlayer? = player

    fun setOnReadyListener(listener: () -> Unit) {
        onReadyListener = listener
    }

    fun setOnEndedListener(listener: (() -> Unit)?) {
        onEndedListener = listener
    }

    fun setOnErrorListener(listener: (String) -> Unit) {
        onErrorListener = listener
    }

    fun setProgressListener(listener: (Long, Long) -> Unit) {
        progressListener = listener
    }

     val resolutionLabel: String
        get() = if (videoWidth > 0 && videoHeight > 0) {
            "${videoWidth}x${videoHeight}"
        } else {
            "Carregando..."
        }

    /**
     * Delays by attempt are 300, 800 and 1500 ms (HLS turned on), then 2000 and 2500 ms; the sixth
     * call reports failure. The delay is used only when building the source throws; otherwise the
     * new source is prepared at once.
     */
    private fun retryStream() {
        if (connectAttempts >= MAX_CONNECT_ATTEMPTS) {
            onErrorListener?.invoke("Não foi possível conectar ao stream após múltiplas tentativas")
            connecting = false
            return
        }
        val url = streamUrl ?: return
        // An empty URL ends the retry without counting it as a failure.
        if (url.isEmpty()) return

        connecting = true
        connectAttempts += 1

        playerView?.apply {
            useController = false
            hideController()
        }

        if (connectAttempts == HLS_FALLBACK_ATTEMPT) {
            useHlsFallback = true
            streamFormat = "m3u8"
        }

        cancelRetry()
        val delay = when (connectAttempts) {
            1 -> 300L
            2 -> 800L
            3 -> 1500L
            else -> BASE_RETRY_DELAY_MS * connectAttempts
        }
        try {
            // Resolved after the counter increment, so the native selection sees the new attempt
            // number and the HLS flag.
            val source = createMediaSource2(resolveStreamUrl(url))
            // Each retry is a new session, with its own two stall checks.
            resetPlaybackCounters()
            player?.let {
                it.stop()
                it.setMediaSource(source)
                it.prepare()
                it.setPlayWhenReady(true)
            }
        } catch (e: Exception) {
            // Restart the channel from scratch after the backoff delay
            val runnable = Runnable {
                streamUrl?.let { playChannel(it) }
            }
            retryRunnable = runnable
            retryHandler.postDelayed(runnable, delay)
        }
    }

    private fun cancelRetry() {
        retryRunnable?.let { retryHandler.removeCallbacks(it) }
        retryRunnable = null
    }

     /**
      * Null after releasePlayer, and a new instance after each rebuild.
      */
     fun getTrackSelector(): DefaultTrackSelector? = trackSelector

    fun setOnLoadingListener(listener: (Boolean) -> Unit) {
        onLoadingListener = listener
    }

    /**
     * Called with true on buffering and with false when ready.
     */
    private var onLoadingListener: ((Boolean) -> Unit)? = null

    /**
     * Set only by playChannel from the native check; it picks the source type and decides whether
     * an ended state or an error leads to a retry.
     */
    private var isVod = false

    private fun createMediaSource2(url: String): MediaSource {
        val uri = Uri.parse(url)
        // VOD is checked first, so a VOD stream always gets a progressive source with 10 s connect
        // and 30 s read timeouts, whatever useHlsFallback is.
        if (isVod) {
            val dataSourceFactory = DefaultDataSource.Factory(
                context,
                DefaultHttpDataSource.Factory().apply {
                    setUserAgent(UserAgentConfig.getUserAgent("Zyon VOD/3.0"))
                    setConnectTimeoutMs(10_000)
                    setReadTimeoutMs(30_000)
                    setAllowCrossProtocolRedirects(true)
                    setKeepPostFor302Redirects(true)
                }
            )
            return ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(uri))
        }
        if (useHlsFallback) {
            val dataSourceFactory = DefaultDataSource.Factory(
                context,
                DefaultHttpDataSource.Factory().apply {
                    setUserAgent(UserAgentConfig.getUserAgent("Zyon HLS/3.0"))
                    setConnectTimeoutMs(HLS_CONNECT_TIMEOUT_MS)
                    setReadTimeoutMs(HLS_READ_TIMEOUT_MS)
                    setAllowCrossProtocolRedirects(true)
                    setKeepPostFor302Redirects(true)
                }
            )
            return HlsMediaSource.Factory(dataSourceFactory)
                .apply { setUseSessionKeys(true) }
                .createMediaSource(MediaItem.fromUri(uri))
        } else {
            val dataSourceFactory = DefaultDataSource.Factory(
                context,
                DefaultHttpDataSource.Factory().apply {
                    setUserAgent(UserAgentConfig.getUserAgent("Zyon TS/3.0"))
                    setConnectTimeoutMs(TS_CONNECT_TIMEOUT_MS)
                    setReadTimeoutMs(TS_READ_TIMEOUT_MS)
                    setAllowCrossProtocolRedirects(true)
                    setKeepPostFor302Redirects(true)
                }
            )
            // Live streams without HLS fallback load the TS stream as a single progressive source.
            return ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(uri))
        }
    } 

    private fun isVodUrl(url: String): Boolean {
        return nativeIsVodUrl(url)
    }

    private fun hasVideoGroup(): Boolean {
        // True only if some video group has at least one track; until tracks are known,
        // scheduleRecovery posts nothing.
        val tracks = player?.getCurrentTracks() ?: return false
        return tracks.getGroups().any { group ->
            group.getMediaTrackGroup().type == 2 && group.length > 0
        }
    }

    private fun stopAndResetOnMainThread() {
        // The history must be saved before releasePlayer, because the save reads position and
        // duration from the player. Afterwards the player is null, so playChannel loads nothing
        // until attachPlayerView builds a new one.
        saveWatchHistory()
        stopProgressReporting()
        cancelRetry()
        releasePlayer()
        streamUrl = null
        connectAttempts = 0
        vodId = null
        username = null
    }

    
    private external fun nativeSelectStreamUrl(originalUrl: String, attempts: Int, useHlsFallback: Boolean): String // Méthode pour sélectionner l'URL
    
    private external fun nativeIsVodUrl(url: String): Boolean
    
    /**
     * Each teardown step is wrapped so that a failure in one still reaches release(), and the view
     * never keeps a reference to a released player.
     */
    private fun releasePlayer() {
        cancelRecoveryCheck()
        player?.let {
            try {
                it.setPlayWhenReady(false)   // pause
                it.stop()            // para a reprodução
                it.clearMediaItems()
                it.clearVideoSurface()
            } catch (e: Exception) {
               
            } finally {
                try {
                    it.release()
                } catch (e: Exception) {
                    
                }
            }
        }

        // Limpar PlayerView
        playerView?.player = null
        this.player = null
        this.trackSelector = null
    }

    /**
     * Track type 3 is text, so this turns off subtitles; any error is swallowed.
     */
    fun selectFallbackVideoTrack() {
        try {
            player?.getTrackSelectionParameters()?.buildUpon()
                ?.setTrackTypeDisabled(3, true)
                ?.build()
                ?.let { params ->
                    player?.setTrackSelectionParameters(params)
                }
        } catch (e: Exception) {
        }
    }

    private var onVideoSizeListener: ((Int, Int) -> Unit)? = null

    fun setVideoSizeListener(listener: (Int, Int) -> Unit) {
        onVideoSizeListener = listener
    }

    /**
     * hideControls below does the same thing.
     */
    fun hideController() {
        playerView?.apply {
            useController = false
            hideController()
        }
    }

    fun hideControls() {
        playerView?.apply {
            useController = false
            hideController()
        }
    }

    // ================= VOD PLAYBACK =================

     fun startVodPlayback(vodId: Long, username: String) {
        // A save also needs isVod to be true, which only playChannel sets from the URL.
        this.vodId = vodId
        this.username = username
        watchHistory = WatchHistoryManager.getInstance(context)
        startProgressReporting()
    }

    fun setStreamFormat(format: String) {
        // The next resolveStreamUrl call overwrites this value.
        streamFormat = format
    }

    // ================= STOP =================

    fun stopPlayback() {
        // Unlike stop(), this keeps the player, so playChannel can start again on it;
        // verifyPlaybackStarted calls this after its final stalled check.
        saveWatchHistory()
        stopProgressReporting()
        cancelRetry()
        cancelRecoveryCheck()
        player?.stop()

        streamUrl = null
        connectAttempts = 0
    }

    // ================= CACHE/HISTORY =================

    fun getWatchHistoryFor(vodId: Long, username: String): WatchHistory? {
        // Null until startVodPlayback has fetched the history manager.
        return watchHistory?.getHistory(vodId, username)
    }

    fun getPlayerState(): Int {
        // Media3 states run from 1 (idle) to 4 (ended); 0 means no player exists.
        return player?.getPlaybackState() ?: 0
    }

    fun clearStreamFormats() {
        try {
            streamFormats.clear()
        } catch (_: Exception) {
        }
    }

    fun getCacheSummary(): String {
        // Counts the stored origins per format; the cache grows by one entry per new origin that
        // reaches ready.
        val total = streamFormats.size
        val m3u8Count = streamFormats.values.count { it == "m3u8" }
        val tsCount = streamFormats.values.count { it == "ts" }
        return "Cache: $total servidores | HLS: $m3u8Count | TS: $tsCount"
    }

}
