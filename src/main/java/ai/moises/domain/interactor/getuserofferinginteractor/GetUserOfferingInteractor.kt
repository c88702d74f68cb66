package ai.moises.domain.interactor.getuserofferinginteractor

/** The name its callers use for [GetUserOfferingInteractorImpl]. */
typealias GetUserOfferingInteractor = GetUserOfferingInteractorImpl
