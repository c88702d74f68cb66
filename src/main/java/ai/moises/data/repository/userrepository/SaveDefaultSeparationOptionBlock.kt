/*
 * Saves the default separation option for the current user id through the local service.
 */
package ai.moises.data.repository.userrepository

import ai.moises.data.model.TaskSeparationType

internal suspend fun UserRepositoryImpl.saveDefaultSeparationOptionBlock(
    defaultSeparationOption: TaskSeparationType
) {
    // Without a user id, nothing is saved.
    val userId = getCurrentUserId() ?: return
    (localDataSource as UserLocalDataSourceImpl).localService.saveDefaultSeparationOption(defaultSeparationOption, userId)
}
