/*
 * Saves a preferences snapshot first, then updates push preferences from the notification
 * settings, passing false.
 */
package ai.moises.ui.usersettings

suspend fun updatePushPreferencesBasedOnNotificationSettings(viewModel: UserSettingsViewModel) {


    viewModel.userPreferencesManager.savePreferencesSnapshot()

    viewModel.userPreferencesManager.updatePushPreferencesBasedOnNotificationSettings(false)


}
