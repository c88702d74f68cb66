package ai.moises.domain.interactor.getbeatgapinteractor

/** The name its callers use for [GetBeatGapInteractorImpl]. */
typealias GetBeatGapInteractor = GetBeatGapInteractorImpl
