package ai.moises.ui.socialmediasign

import ai.moises.data.sharedpreferences.userstore.UserSharedPreferencesImpl

/**
 * Suspends while collecting the state written by onEmailMarkingSettingChangesBody and posts each
 * value to emailMarketingEnabled.
 */
internal suspend fun SocialMediaSignViewModel.setupEnableEmailMarketingListenerBody() {
    (userSharedPreferences as UserSharedPreferencesImpl).booleanState.collect(emailMarketingEnabled::postValue)
}
