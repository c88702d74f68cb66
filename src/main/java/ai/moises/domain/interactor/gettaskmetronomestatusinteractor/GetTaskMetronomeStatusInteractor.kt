package ai.moises.domain.interactor.gettaskmetronomestatusinteractor

/** The name its callers use for [GetTaskMetronomeStatusInteractorImpl]. */
typealias GetTaskMetronomeStatusInteractor = GetTaskMetronomeStatusInteractorImpl
