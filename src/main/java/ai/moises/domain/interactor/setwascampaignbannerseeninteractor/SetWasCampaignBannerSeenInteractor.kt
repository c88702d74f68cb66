package ai.moises.domain.interactor.setwascampaignbannerseeninteractor

/**
 * The campaign banner's seen flag, as the home screen and the reset migration receive it; the
 * migration writes the flag itself.
 */
class SetWasCampaignBannerSeenInteractor
