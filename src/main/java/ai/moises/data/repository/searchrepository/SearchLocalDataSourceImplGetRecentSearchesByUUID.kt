package ai.moises.data.repository.searchrepository

import ai.moises.data.model.Task
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

public suspend fun SearchLocalDataSourceImpl.getRecentSearchesByUUID(uuid: String): Flow<List<Task?>> {
    // Resolves each cached task id into its stored task as the id list changes
    return recentSearchDao.getUserRecentSearchedTaskIds(uuid).map { cachedIds ->
        cachedIds.mapNotNull { cachedId ->
            taskListService.getTaskById(cachedId)
        }
    }
}
