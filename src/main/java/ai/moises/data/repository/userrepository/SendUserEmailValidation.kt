/*
 * Asks the Firebase remote service to send the user an email validation.
 */
package ai.moises.data.repository.userrepository

suspend fun UserRemoteSources.sendUserEmailValidation() {
    firebaseRemoteService.sendUserEmailValidation()
}
