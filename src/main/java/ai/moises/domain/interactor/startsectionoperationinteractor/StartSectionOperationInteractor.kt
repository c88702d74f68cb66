package ai.moises.domain.interactor.startsectionoperationinteractor

/** The name its callers use for [StartSectionOperationInteractorImpl]. */
typealias StartSectionOperationInteractor = StartSectionOperationInteractorImpl
