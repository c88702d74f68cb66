// Stand-in for the app's native audio engine (the "MoisesMixer" JNI library, a device-level
// renderer that is not in these files): a plain Kotlin NativeMixer that renders no sound but keeps
// the state its callers set (players, play/pause, volume, balance, pitch, speed) and reports it
// back, with the position advancing with the clock at the set speed while playing.
// Event codes of getFirstPlayerLatestEvent: 0 = not initialised yet (PlayerState.NONE),
// 1 = initialised, ready to open players (PlayerState.READY): the mixer waits for it before it opens any.
package ai.moises.player

import ai.moises.player.mixer.NativeMixer
import android.media.MediaMetadataRetriever
import android.os.SystemClock
import java.io.File
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder

class MoisesNativeMixer : NativeMixer {
    private class Player(val path: String, val duration: Long) {
        var playing = false
        var volume = 1f
        var balance = floatArrayOf(1f, 1f)
        var pitch = 0
    }

    private val players = mutableListOf<Player>()
    private var sampleRate = 0
    private var bufferSize = 0
    private var playing = false
    private var basePosition = 0L
    private var startedAt = 0L
    private var speed = 1.0
    private var pitch = 0
    private var finished = false
    private var pendingPlayersToProcess = false

    @Synchronized
    override fun nativeInit(sampleRate: Int, bufferSize: Int) {
        this.sampleRate = sampleRate
        this.bufferSize = bufferSize
    }

    @Synchronized
    override fun prepare(paths: Array<String>, speed: Float) {
        paths.forEach { players.add(Player(it, durationOf(it))) }
    }

    // Raw asset players: the path names the asset file, offset and length its part of it.
    @Synchronized
    override fun addTrack(path: String, trackId: Int, playerIndex: Int) {
        players.add(Player(path, durationOf(path)))
    }

    @Synchronized
    override fun setPendingPlayersToProcess(pending: Boolean) {
        pendingPlayersToProcess = pending
    }

    @Synchronized
    override fun getFirstPlayerLatestEvent(): Int =
        if (sampleRate > 0) 1 else 0

    @Synchronized
    override fun getDuration(trackId: Int): Long = players.getOrNull(trackId)?.duration ?: 0L

    private fun length(): Long = players.maxOfOrNull { it.duration } ?: 0L

    @Synchronized
    override fun getCurrentPosition(): Long {
        if (!playing) return basePosition
        val position = basePosition + ((SystemClock.uptimeMillis() - startedAt) * speed).toLong()
        val end = length()
        if (end in 1..position) {
            // The end was reached: playback stops there and the end is reported once.
            basePosition = end
            playing = false
            players.forEach { it.playing = false }
            finished = true
            return end
        }
        return position
    }

    @Synchronized
    override fun getIsPlaying(): Boolean {
        getCurrentPosition()
        return playing
    }

    @Synchronized
    override fun hasFinishedRecently(): Boolean {
        getCurrentPosition()
        return finished.also { finished = false }
    }

    @Synchronized
    override fun play(trackIds: IntArray) {
        trackIds.forEach { players.getOrNull(it)?.playing = true }
        if (!playing) {
            if (basePosition >= length() && length() > 0) basePosition = 0L
            startedAt = SystemClock.uptimeMillis()
            playing = true
        }
    }

    @Synchronized
    override fun pause() {
        basePosition = getCurrentPosition()
        playing = false
        players.forEach { it.playing = false }
    }

    @Synchronized
    override fun playOnly(trackId: Int) {
        players.getOrNull(trackId)?.playing = true
    }

    @Synchronized
    override fun pauseOnly(trackId: Int) {
        players.getOrNull(trackId)?.playing = false
    }

    @Synchronized
    override fun seek(position: Long, play: Boolean, precise: Boolean, trackIds: IntArray) {
        basePosition = position.coerceIn(0L, length().takeIf { it > 0 } ?: Long.MAX_VALUE)
        startedAt = SystemClock.uptimeMillis()
        finished = false
        // Playback goes on, or stays paused, from the new position: the mixer's callers start it with play.
    }

    @Synchronized
    override fun getVolume(trackId: Int): Float = players.getOrNull(trackId)?.volume ?: 0f

    @Synchronized
    override fun setVolume(trackId: Int, volume: Float) {
        players.getOrNull(trackId)?.volume = volume
    }

    @Synchronized
    override fun getBalance(trackId: Int): FloatArray = players.getOrNull(trackId)?.balance?.copyOf() ?: floatArrayOf(0f, 0f)

    @Synchronized
    override fun setBalance(trackId: Int, left: Float, right: Float) {
        players.getOrNull(trackId)?.balance = floatArrayOf(left, right)
    }

    @Synchronized
    override fun getPitch(): Int = pitch

    @Synchronized
    override fun setPitch(pitch: Int, trackIds: IntArray) {
        this.pitch = pitch
        trackIds.forEach { players.getOrNull(it)?.pitch = pitch }
    }

    @Synchronized
    override fun getSpeed(): Double = speed

    @Synchronized
    override fun setSpeed(speed: Double) {
        basePosition = getCurrentPosition()
        startedAt = SystemClock.uptimeMillis()
        this.speed = speed
    }

    override fun onBackground() {}

    override fun onForeground() {}

    @Synchronized
    override fun onFinish() {
        playing = false
        players.forEach { it.playing = false }
    }

    @Synchronized
    override fun release() {
        players.clear()
        playing = false
        basePosition = 0L
        finished = false
    }

    private companion object {
        // The file's own duration in ms: from the platform's metadata, else from a WAV header.
        fun durationOf(path: String): Long {
            val fromMetadata = runCatching {
                MediaMetadataRetriever().run {
                    try {
                        setDataSource(path)
                        extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()
                    } finally {
                        release()
                    }
                }
            }.getOrNull()
            return fromMetadata ?: runCatching { wavDuration(File(path)) }.getOrNull() ?: 0L
        }

        fun wavDuration(file: File): Long? = RandomAccessFile(file, "r").use { raf ->
            val header = ByteArray(12).also { raf.readFully(it) }
            if (String(header, 0, 4) != "RIFF" || String(header, 8, 4) != "WAVE") return null
            var byteRate = 0
            while (raf.filePointer + 8 <= raf.length()) {
                val chunk = ByteArray(8).also { raf.readFully(it) }
                val size = ByteBuffer.wrap(chunk, 4, 4).order(ByteOrder.LITTLE_ENDIAN).int.toLong() and 0xffffffffL
                when (String(chunk, 0, 4)) {
                    "fmt " -> {
                        val fmt = ByteArray(size.toInt()).also { raf.readFully(it) }
                        byteRate = ByteBuffer.wrap(fmt, 8, 4).order(ByteOrder.LITTLE_ENDIAN).int
                    }
                    "data" -> return if (byteRate > 0) size * 1000 / byteRate else null
                    else -> raf.seek(raf.filePointer + size + (size and 1))
                }
            }
            null
        }
    }
}
