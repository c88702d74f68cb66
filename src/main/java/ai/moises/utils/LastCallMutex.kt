package ai.moises.utils

import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex
import java.util.concurrent.atomic.AtomicReference

class LastCallMutex {
    private val mutex = Mutex()
    private val lastCallJob = AtomicReference<Job?>(null)

    /**
     * Executes the given suspend [block] of code while holding the mutex.
     * The job registered by the previous call is cancelled and replaced by a new one.
     * If the mutex is already locked, [block] is not run and null is returned.
     * The lock is released after [block] completes or fails.
     *
     * @param block The suspend code block to be executed with a lock on the mutex.
     * @return The result of [block], or null if the lock was not acquired.
     */
    suspend fun <T> withLastCallLock(block: suspend () -> T): T? {
        lastCallJob.getAndSet(Job())?.cancel()
        // tryLock does not suspend, so an overlapping call is dropped rather than queued.
        if (!mutex.tryLock()) return null
        try {
            return block()
        } finally {
            // The try block starts only after tryLock succeeds, so unlock never runs for a call
            // that did not take the lock.
            mutex.unlock()
        }
    }
}
