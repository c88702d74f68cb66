package ai.moises.data.pagination

import ai.moises.data.model.Task

/**
 * Fetches the newest state of one watched task; the task watcher polls it while the task has an
 * active operation. Null when nothing came back.
 */
fun interface PaginationHandler {
    suspend fun fetch(): Task?
}
