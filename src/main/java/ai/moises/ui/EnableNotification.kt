/*
 * Enables Activity communication by email and push, syncs user data, then refreshes the
 * notifications-enabled state.
 */
package ai.moises.ui

import ai.moises.data.model.userpreferences.CommunicationPreferences
import ai.moises.data.repository.userrepository.UserRepositoryImpl

internal suspend fun MainActivityViewModel.enableNotification() {
    // Each update call suspends and finishes before the next step, so syncUserData runs only after
    // both preferences have been set.
    userCommunicationPreferencesManager.updateCommunicationPreferences(
        CommunicationPreferences.Type.Activity,
        CommunicationPreferences.Mode.Email,
        true
    )
    userCommunicationPreferencesManager.updateCommunicationPreferences(
        CommunicationPreferences.Type.Activity,
        CommunicationPreferences.Mode.Push,
        true
    )
    // Throws ClassCastException if userRepository is not UserRepositoryImpl.
    val repositoryImpl: UserRepositoryImpl = userRepository as UserRepositoryImpl
    repositoryImpl.syncUserData()
    // Stores the negation of isNotificationsEnabled().
    _notificationsEnabledState.value = !notificationUtils.isNotificationsEnabled()
}
