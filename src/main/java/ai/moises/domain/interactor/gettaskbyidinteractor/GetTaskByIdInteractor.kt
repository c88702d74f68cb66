package ai.moises.domain.interactor.gettaskbyidinteractor

/** The name its callers use for [GetTaskByIdInteractorImpl]. */
typealias GetTaskByIdInteractor = GetTaskByIdInteractorImpl
