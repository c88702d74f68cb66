package ai.moises.utils

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicReference

class LastCallMutex {
    private val mutex = Mutex()
    private val lastCallJob = AtomicReference<Job?>(null)

    /**
     * Executes the given suspend [block] of code while holding the mutex.
     * The job registered by the previous call, which runs that call's [block], is cancelled and
     * replaced by this call's; this call waits for the lock until the cancelled one releases it.
     * The lock is released after [block] completes or fails.
     *
     * @param block The suspend code block to be executed with a lock on the mutex.
     * @return The result of [block], or null if a later call cancelled it.
     */
    suspend fun <T> withLastCallLock(block: suspend () -> T): T? {
        val job = Job(currentCoroutineContext()[Job])
        lastCallJob.getAndSet(job)?.cancel()
        mutex.lock()
        try {
            return withContext(job) { block() }
        } catch (e: CancellationException) {
            // Only a later call's cancel returns null; the caller's own cancellation is rethrown.
            currentCoroutineContext().ensureActive()
            return null
        } finally {
            job.complete()
            mutex.unlock()
        }
    }
}
