package playtimer

import android.os.SystemClock
import app.support.AppSupport
import java.util.concurrent.atomic.AtomicLong

/**
 * Play time of the open song, for the mixer's analytics: the mixer sets [startTime] when playback
 * starts, and each [update] or [stop] adds the running segment to [elapsed].
 */
class PlayTimer(systemClockProvider: AppSupport) {
    val startTime = AtomicLong(0L)
    val elapsed = AtomicLong(0L)
    val lastUpdate = AtomicLong(0L)

    /** Adds the time played since the last start or update; a stopped timer adds nothing. */
    fun update() {
        val now = SystemClock.elapsedRealtime()
        val start = startTime.get()
        if (start != 0L && now > start) {
            elapsed.addAndGet(now - start)
            startTime.set(now)
        }
        lastUpdate.set(now)
    }

    fun stop() {
        update()
        startTime.set(0L)
    }
}
