/*
 * Forwards the user uuid and task to recentSearchDao as a suspending call.
 */
package ai.moises.data.repository.searchrepository

import ai.moises.data.model.Task

public suspend fun SearchLocalDataSourceImpl.addRecentSearchedTask(
    uuid: String,
    task: Task,
) {
    recentSearchDao.addRecentSearchedTask(uuid, task)
}
