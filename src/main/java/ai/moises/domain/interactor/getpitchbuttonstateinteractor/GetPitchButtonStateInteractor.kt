package ai.moises.domain.interactor.getpitchbuttonstateinteractor

/** The name its callers use for [GetPitchButtonStateInteractorImpl]. */
typealias GetPitchButtonStateInteractor = GetPitchButtonStateInteractorImpl
