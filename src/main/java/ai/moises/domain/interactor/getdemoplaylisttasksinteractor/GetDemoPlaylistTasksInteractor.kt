package ai.moises.domain.interactor.getdemoplaylisttasksinteractor

/** The name its callers use for [GetDemoPlaylistTasksInteractorImpl]. */
typealias GetDemoPlaylistTasksInteractor = GetDemoPlaylistTasksInteractorImpl
