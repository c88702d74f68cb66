/*
 * Records terms acceptance remotely and returns the service's Boolean result unchanged.
 */
package ai.moises.data.repository.userrepository

suspend fun UserRemoteSources.setAcceptTerms(): Boolean {
    return userRemoteService.setAcceptTerms()
}
