package ai.moises.domain.interactor.updateplaylistviewonly

/** The name its callers use for [UpdatePlaylistViewOnlyInteractorImpl]. */
typealias UpdatePlaylistViewOnlyInteractor = UpdatePlaylistViewOnlyInteractorImpl
