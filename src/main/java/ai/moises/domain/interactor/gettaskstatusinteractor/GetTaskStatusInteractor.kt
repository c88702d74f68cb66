package ai.moises.domain.interactor.gettaskstatusinteractor

/** The name its callers use for [GetTaskStatusInteractorImpl]. */
typealias GetTaskStatusInteractor = GetTaskStatusInteractorImpl
