package ai.moises.domain.interactor.refreshunreadnotificationinteractor

/** The name its callers use for [RefreshUnreadNotificationsInteractor]. */
typealias RefreshUnreadNotificationInteractorImpl = RefreshUnreadNotificationsInteractor
