package ai.moises.domain.interactor.isfreeuserandplayedthefirstsong

/** The name its callers use for [IsFreeUserAndPlayedTheFirstSongInteractorImpl]. */
typealias IsFreeUserAndPlayedTheFirstSongInteractor = IsFreeUserAndPlayedTheFirstSongInteractorImpl
