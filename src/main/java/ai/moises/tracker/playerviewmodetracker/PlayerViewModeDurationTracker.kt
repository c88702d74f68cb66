/*
 * Measures how long each combination of player view modes stays current. While isTracking is set,
 * each change of combination stores the span of the one being left in states and restarts the
 * timer. stop stores the current span and zeroes startTime. Zero-length spans are never stored.
 */
package ai.moises.tracker.playerviewmodetracker

import android.os.SystemClock
import app.support.AppSupport
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

class PlayerViewModeDurationTracker internal constructor(systemClockProvider: AppSupport) {
    internal val states: CopyOnWriteArrayList<PlayerViewModeState> = CopyOnWriteArrayList()
    internal val startTime: AtomicLong = AtomicLong(0L)
    internal var currentKey: String? = null

    val isTracking = AtomicBoolean(false)

    fun track(vararg playerViewMode: PlayerViewMode) {
        // Builds the key from the codes in priority order, e.g. (Sections, Chords) gives "ch_se";
        // equal priorities such as Mixer and Lyrics keep their argument order.
        val key = playerViewMode
            .toList()
            .sortedBy { it.priority }
            .joinToString(
                separator = "_",
                transform = { it.value }
            )

        // The same combination again returns at once, so its timer keeps running.
        if (key == currentKey) return

        if (isTracking.get()) {
            currentKey?.let { previousKey ->
                val duration = elapsedTime()
                val state = PlayerViewModeState(
                    playerViewMode = previousKey,
                    duration = duration
                )
                if (duration > 0L) states.add(state)
            }
            startTime.set(SystemClock.elapsedRealtime())
        }

        currentKey = key
    }

    /** The mixer screen's form: the chords mode or the plain mixer, for the task on screen. */
    fun track(taskId: String, isChordsMode: Boolean, source: ai.moises.analytics.MixerEvent.MediaInteractedEvent.MixerSource) =
        track(if (isChordsMode) PlayerViewMode.Chords else PlayerViewMode.Mixer)

    fun stop() {
        isTracking.set(false)
        currentKey?.let { currentValue ->
            val duration = elapsedTime()
            val state = PlayerViewModeState(
                playerViewMode = currentValue,
                duration = duration
            )
            if (duration > 0L) states.add(state)
        }
        // With startTime at 0, elapsedTime returns 0 until a tracked change restarts the timer.
        startTime.set(0)
    }

    internal fun elapsedTime(): Long {
        // Checked first so an unset timer never turns into a span.
        if (startTime.get() == 0L) return 0L
        val endTime = SystemClock.elapsedRealtime()
        // A start time reset to 0 in the meantime yields no duration
        val value = (endTime - startTime.get())
            .takeIf { it != endTime && it > 0L }
            ?: 0L

        return value
    }
}
