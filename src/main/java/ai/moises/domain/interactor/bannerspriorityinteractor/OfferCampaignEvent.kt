package ai.moises.domain.interactor.bannerspriorityinteractor

import app.paywall.model.Dialog2

/**
 * Priority state carrying the offer campaign as a Dialog2.
 */
internal class OfferCampaignEvent(
    val campaign: Dialog2,
): BannerPriorityState()
