/*
 * Delegates removeAllRecentSearchedTasks for one uuid to recentSearchDao, adding no logic of its
 * own.
 */
package ai.moises.data.repository.searchrepository

public suspend fun SearchLocalDataSourceImpl.removeAllRecentSearchedTasks(uuid: String) {
    recentSearchDao.removeAllRecentSearchedTasks(uuid)
}
