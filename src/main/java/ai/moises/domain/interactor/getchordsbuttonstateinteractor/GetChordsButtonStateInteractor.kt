package ai.moises.domain.interactor.getchordsbuttonstateinteractor

/** The name its callers use for [GetChordsButtonStateInteractorImpl]. */
internal typealias GetChordsButtonStateInteractor = GetChordsButtonStateInteractorImpl
