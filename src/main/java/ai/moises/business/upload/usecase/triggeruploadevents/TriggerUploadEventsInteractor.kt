package ai.moises.business.upload.usecase.triggeruploadevents

import ai.moises.data.sharedpreferences.userstore.UserSharedPreferencesImpl

/**
 * Holds the user preferences in which the submission worker keeps its upload-event flags (the
 * first-upload event is sent once per store).
 */
class TriggerUploadEventsInteractor(val userPreferences: UserSharedPreferencesImpl)
