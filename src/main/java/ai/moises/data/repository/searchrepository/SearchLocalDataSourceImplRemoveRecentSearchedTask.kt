/*
 * Forwards the uuid and taskId pair to recentSearchDao.removeRecentSearchedTask without further
 * checks.
 */
package ai.moises.data.repository.searchrepository

public suspend fun SearchLocalDataSourceImpl.removeRecentSearchedTask(
    uuid: String,
    taskId: String,
) {
    recentSearchDao.removeRecentSearchedTask(uuid, taskId)
}
