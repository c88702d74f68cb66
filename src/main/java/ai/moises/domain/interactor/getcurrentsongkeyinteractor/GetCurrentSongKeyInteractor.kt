package ai.moises.domain.interactor.getcurrentsongkeyinteractor

/** The name its callers use for [GetCurrentSongKeyInteractorImpl]. */
typealias GetCurrentSongKeyInteractor = GetCurrentSongKeyInteractorImpl
