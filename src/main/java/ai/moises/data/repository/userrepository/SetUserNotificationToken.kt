/*
 * Gets the FCM token from Firebase and, only when it is not null, registers it through ApiService.
 */
package ai.moises.data.repository.userrepository

import ai.moises.data.ApiService

suspend fun UserRemoteSources.setUserNotificationToken() {
    val token = firebaseRemoteService.getUserFCMToken() ?: return
    ApiService.setUserNotificationToken(token)
}
