/*
 * Stores the email marketing choice in the preferences' boolean state; any other preferences
 * implementation fails the cast.
 */
package ai.moises.ui.socialmediasign

import ai.moises.data.sharedpreferences.userstore.UserSharedPreferencesImpl

internal suspend fun SocialMediaSignViewModel.onEmailMarkingSettingChangesBody(isEnabled: Boolean) {
    (userSharedPreferences as UserSharedPreferencesImpl).booleanState.value = isEnabled
}
