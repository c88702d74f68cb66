package ai.moises.extension

import kotlinx.coroutines.CoroutineScope

/**
 * Runs the block in the caller's coroutine; the scope receiver starts no new coroutine.
 */
suspend inline fun CoroutineScope.runLaunchBlock(crossinline block: suspend () -> Unit) {
    block()
}
