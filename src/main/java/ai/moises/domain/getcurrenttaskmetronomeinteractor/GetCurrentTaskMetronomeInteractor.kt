package ai.moises.domain.getcurrenttaskmetronomeinteractor

/** The name its callers use for [GetCurrentTaskMetronomeInteractorImpl]. */
typealias GetCurrentTaskMetronomeInteractor = GetCurrentTaskMetronomeInteractorImpl
