package ai.moises.domain.interactor.getfeaturelimitation

/** The name its callers use for [GetFeatureLimitationInteractorImpl]. */
typealias GetFeatureLimitationInteractor = GetFeatureLimitationInteractorImpl
