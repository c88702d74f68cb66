package ai.moises.domain.interactor.getistaskcachedinteractor

/** The name its callers use for [GetIsTaskCachedInteractorImpl]. */
internal typealias GetIsTaskCachedInteractor = GetIsTaskCachedInteractorImpl
