package ai.moises.domain.interactor.gettaskaudiomixrequestsinteractor

/** The name its callers use for [GetTaskAudioMixRequestsInteractorImpl]. */
typealias GetTaskAudioMixRequestsInteractor = GetTaskAudioMixRequestsInteractorImpl
