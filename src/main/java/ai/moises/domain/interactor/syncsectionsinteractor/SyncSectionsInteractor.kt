package ai.moises.domain.interactor.syncsectionsinteractor

/** The name its callers use for [SyncSectionsInteractorImpl]. */
typealias SyncSectionsInteractor = SyncSectionsInteractorImpl
