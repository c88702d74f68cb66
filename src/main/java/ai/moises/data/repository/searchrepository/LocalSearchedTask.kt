package ai.moises.data.repository.searchrepository

import ai.moises.data.model.Task

/**
 * A task the user opened from the search results of one search session.
 */
data class LocalSearchedTask(
    val searchSessionUUID: String,
    val searchedTask: Task,
)
