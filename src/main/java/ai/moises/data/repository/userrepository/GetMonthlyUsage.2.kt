package ai.moises.data.repository.userrepository

suspend fun UserRemoteSources.getMonthlyUsage(): Int {
    // A null usage from the service is reported as 0.
    return userRemoteService.getMonthlyUsage() ?: 0
}
