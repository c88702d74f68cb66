package ai.moises.tracker.playbackcontrolstracker

import java.util.concurrent.atomic.AtomicInteger

/**
 * Counts the plays of a mixer session by where they were started: [playCount] from the mixer,
 * [pauseCount] from the media notification. The session's finishing event reads both and then
 * resets them.
 */
class PlaybackControlsTracker {
    var playCount: AtomicInteger = AtomicInteger(0)
    var pauseCount: AtomicInteger = AtomicInteger(0)

    private fun counter(source: PlaySource): AtomicInteger = when (source) {
        PlaySource.Mixer -> playCount
        PlaySource.Notification -> pauseCount
    }

    fun trackPlaySource(source: PlaySource) {
        counter(source).incrementAndGet()
    }

    fun countPlays(source: PlaySource): Int = counter(source).get()

    /**
     * Origin of a play action, either the mixer screen or the notification.
     */
    enum class PlaySource {
        Mixer,
        Notification
    }
}
