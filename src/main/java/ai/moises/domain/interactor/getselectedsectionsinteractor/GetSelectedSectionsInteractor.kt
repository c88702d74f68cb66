package ai.moises.domain.interactor.getselectedsectionsinteractor

/** The name its callers use for [GetSelectedSectionsInteractorImpl]. */
typealias GetSelectedSectionsInteractor = GetSelectedSectionsInteractorImpl
