package ai.moises.domain.interactor.shouldtriggeradaptinteractor

/** The name its callers use for [OperationsToUpgradeInteractorImpl]. */
typealias ShouldTriggerAdaptInteractorImpl = OperationsToUpgradeInteractorImpl
