package ai.moises.domain.interactor.getcampaignoffersinteractor

/** The name its callers use for [GetCampaignOffersInteractor2]. */
typealias GetCampaignOffersInteractorImpl = GetCampaignOffersInteractor2
