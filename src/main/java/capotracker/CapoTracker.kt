package capotracker

import ai.moises.data.repository.mixerrepository.MixerRepository
import android.os.SystemClock
import app.support.AppSupport
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/**
 * Capo use in the open song, for the mixer's analytics: whether the capo was changed and how long
 * the song played with a capo set. Time counts only while a capo is set ([capoPending]) and the
 * mixer plays ([isPlaying]).
 */
class CapoTracker(systemClockProvider: AppSupport, mixerRepository: MixerRepository) {
    val capoClicked = AtomicBoolean(false)
    val capoChanged = AtomicBoolean(false)
    val capoPending = AtomicBoolean(false)
    val isPlaying = AtomicBoolean(false)
    val capoStartTime = AtomicLong(0L)
    val capoDuration = AtomicLong(0L)

    fun trackCapoSet() {
        capoChanged.set(true)
        capoPending.set(true)
        startTracking()
    }

    fun trackCapoRemoved() {
        capoChanged.set(true)
        stopTracking()
        capoPending.set(false)
    }

    fun isTracking() = capoStartTime.get() != 0L

    fun startTracking() {
        if (capoPending.get() && isPlaying.get() && !isTracking()) {
            capoStartTime.set(SystemClock.elapsedRealtime())
        }
    }

    fun stopTracking() {
        val start = capoStartTime.getAndSet(0L)
        if (start != 0L) capoDuration.addAndGet(SystemClock.elapsedRealtime() - start)
    }
}
