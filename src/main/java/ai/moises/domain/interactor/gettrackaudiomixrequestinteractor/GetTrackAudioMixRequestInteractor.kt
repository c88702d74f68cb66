package ai.moises.domain.interactor.gettrackaudiomixrequestinteractor

/** The name its callers use for [GetTrackAudioMixRequestInteractorImpl]. */
typealias GetTrackAudioMixRequestInteractor = GetTrackAudioMixRequestInteractorImpl
