package ai.moises.domain.interactor.tasklisting

/** The name its callers use for [TaskListInteractorImpl]. */
typealias TaskListInteractor = TaskListInteractorImpl
