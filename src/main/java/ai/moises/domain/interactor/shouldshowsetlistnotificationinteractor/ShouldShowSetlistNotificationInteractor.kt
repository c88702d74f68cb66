package ai.moises.domain.interactor.shouldshowsetlistnotificationinteractor

/** The name its callers use for [ShouldShowSetlistNotificationInteractorImpl]. */
internal typealias ShouldShowSetlistNotificationInteractor = ShouldShowSetlistNotificationInteractorImpl
