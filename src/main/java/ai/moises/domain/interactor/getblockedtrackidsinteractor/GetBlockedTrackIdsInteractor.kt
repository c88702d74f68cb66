package ai.moises.domain.interactor.getblockedtrackidsinteractor

/** The name its callers use for [GetBlockedTrackIdsInteractorImpl]. */
typealias GetBlockedTrackIdsInteractor = GetBlockedTrackIdsInteractorImpl
