package ai.moises.domain.interactor.gettrackdurationinteractor

/** The name its callers use for [GetTrackDurationInteractorImpl]. */
typealias GetTrackDurationInteractor = GetTrackDurationInteractorImpl
