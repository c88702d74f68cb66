package ai.moises.domain.interactor.getshouldshowuploadbannerinteractor

/** The name its callers use for [GetShouldShowUploadBannerInteractorImpl]. */
typealias GetShouldShowUploadBannerInteractor = GetShouldShowUploadBannerInteractorImpl
