package ai.moises.domain.interactor.getcapopitchinteractor

/** The name its callers use for [GetCapoPitchInteractorImpl]. */
typealias GetCapoPitchInteractor = GetCapoPitchInteractorImpl
