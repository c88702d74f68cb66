package ai.moises.extension

import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs the block in the caller's coroutine; the scope receiver starts no new coroutine.
 */
suspend inline fun CoroutineScope.runLaunchBlock(crossinline block: suspend () -> Unit) {
    block()
}

/** The key under which launchJob keeps a job. */
internal data class LaunchId(val id: String)

/**
 * One entry per id. A second launch with the same id replaces the map entry, but the earlier job
 * keeps running.
 */
internal val jobsById = ConcurrentHashMap<LaunchId, Job>()

internal fun CoroutineScope.cancelJob(id: String) {
    // Has no effect when no job is stored under the id.
    jobsById[LaunchId(id = id)]?.cancel()
}

internal fun CoroutineScope.launchJob(
    id: String,
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend () -> Unit
) {
    val uniqueId = LaunchId(id = id)
    val job = launch(
        context = context
    ) {
        block()
    }.apply {
        // The job's own entry is removed when the job completes, fails or is cancelled.
        invokeOnCompletion { jobsById.remove(uniqueId, this) }
    }
    jobsById[uniqueId] = job
}
