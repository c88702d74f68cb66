package ai.moises.domain.interactor.getattatchedtrackidsinteractor

/** The name its callers use for [GetAttachedTrackIdsInteractorImpl]. */
typealias GetAttachedTrackIdsInteractor = GetAttachedTrackIdsInteractorImpl
