package ai.moises.domain.interactor.settrackvolumeinteractor

/** The name its callers use for [SetTrackVolumeInteractorImpl]. */
internal typealias SetTrackVolumeInteractor = SetTrackVolumeInteractorImpl
