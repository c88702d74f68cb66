package ai.moises.domain.interactor.getupdatedtasksinteractor

/** The name its callers use for [GetUpdatedTasksInteractorImpl]. */
typealias GetUpdatedTasksInteractor = GetUpdatedTasksInteractorImpl
