package ai.moises.domain.interactor.taskoffloadinteractor

/** The name its callers use for [TaskOffloadInteractorImpl]. */
typealias TaskOffloadInteractor = TaskOffloadInteractorImpl
