package ai.moises.domain.interactor.getoperationstateinteractor

/** The name its callers use for [GetUpgradabilityStateInteractorImpl]. */
typealias GetUpgradabilityStateInteractor = GetUpgradabilityStateInteractorImpl
