package ai.moises.domain.interactor.getuserblockedtrackrolesinteractor

/** The name its callers use for [GetUserBlockedTrackRolesInteractorImpl]. */
typealias GetUserBlockedTrackRolesInteractor = GetUserBlockedTrackRolesInteractorImpl
