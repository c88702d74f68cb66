package ai.moises.domain.interactor.getsongsectioneditbuttonstateinteractor

/** The name its callers use for [GetSongSectionEditButtonStateInteractorImpl]. */
typealias GetSongSectionEditButtonStateInteractor = GetSongSectionEditButtonStateInteractorImpl
