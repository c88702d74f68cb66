package ai.moises.data.repository.taskrepository

/**
 * Requests the tasks count from the remote data source.
 *
 * The result is not used and any failure is caught and discarded.
 */
internal suspend fun TaskRepositoryImpl.getTasksCountBody() {
    // runCatching traps any Throwable, not only Exception, so nothing propagates.
    runCatching {
        remoteDataSource.taskRemoteService.getTracksTotalCount()
    }
}
