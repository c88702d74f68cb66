package ai.moises.domain.interactor.getactiveabtest

/** The name its callers use for [GetActiveABTestInteractorImpl]. */
typealias GetActiveABTestInteractor = GetActiveABTestInteractorImpl
