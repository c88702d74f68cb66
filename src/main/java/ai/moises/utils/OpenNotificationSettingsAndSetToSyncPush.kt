/*
 * Saves a snapshot of the user preferences when invoked, suspending until done.
 */
package ai.moises.utils

internal class OpenNotificationSettingsAndSetToSyncPush(
    private val userPreferencesManager: UserPreferencesManager
) {
    suspend operator fun invoke() {
        userPreferencesManager.savePreferencesSnapshot()
    }
}
