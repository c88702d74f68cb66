package ai.moises.ui.socialmediasign

import ai.moises.data.sharedpreferences.userstore.UserSharedPreferencesImpl

/**
 * Suspends while collecting the state written by onEmailMarkingSettingChangesBody and passes each
 * value to handleEmailMarketing.
 */
internal suspend fun SocialMediaSignViewModel.setupEnableEmailMarketingListenerBody() {
    (userSharedPreferences as UserSharedPreferencesImpl).booleanState.collect(::handleEmailMarketing)
}
