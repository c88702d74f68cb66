package ai.moises.domain.interactor.validatesectioneditinteractor

/** The name its callers use for [ValidateSectionEditInteractorImpl]. */
internal typealias ValidateSectionEditInteractor = ValidateSectionEditInteractorImpl
