/*
 * Fetches available credits remotely, returning -1 when the service yields null.
 */
package ai.moises.data.repository.userrepository

suspend fun UserRemoteSources.getUserAvailableCredits(): Int {
    return userRemoteService.getUserAvailableCredits() ?: -1
}
