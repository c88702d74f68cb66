package ai.moises.data.repository.searchrepository

import ai.moises.data.dao.RecentSearchDao
import ai.moises.data.service.local.task.TaskLocalService

/**
 * Bundles both local sources so each search helper takes one argument.
 */
class SearchRepositoryDependencies(
    val taskSearchLocalService: RecentSearchDao,
    val taskLocalService: TaskLocalService,
)
