/*
 * Hands the uuid unchanged to recentSearchDao.refreshRecentSearchedTasks and suspends until it
 * returns.
 */
package ai.moises.data.repository.searchrepository

public suspend fun SearchLocalDataSourceImpl.refreshRecentSearchedTasks(uuid: String) {
    recentSearchDao.refreshRecentSearchedTasks(uuid)
}
