package ai.moises.domain.interactor.finishtrackinginteractor

/** The name its callers use for [FinishTrackingInteractorImpl]. */
typealias FinishTrackingInteractor = FinishTrackingInteractorImpl
