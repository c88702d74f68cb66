package ai.moises.domain.interactor.startlyricsoperationinteractor

/** The name its callers use for [StartLyricsOperationInteractorImpl]. */
internal typealias StartLyricsOperationInteractor = StartLyricsOperationInteractorImpl
