package ai.moises.domain.interactor.isallactivitynotificationenabledinteractor

/** The name its callers use for [IsAllActivityNotificationEnabledInteractorImpl]. */
typealias IsAllActivityNotificationEnabledInteractor = IsAllActivityNotificationEnabledInteractorImpl
