/*
 * Sends an account deletion request, with its reason, to the user remote service.
 */
package ai.moises.data.repository.userrepository

import ai.moises.data.model.DeleteAccountReason

suspend fun UserRemoteSources.deleteAccount(deleteAccountReason: DeleteAccountReason) {
    userRemoteService.deleteAccount(deleteAccountReason)
}
