package ai.moises.domain.interactor.bannerspriorityinteractor

import app.paywall.model.Dialog

/**
 * Priority state carrying the offer campaign as a Dialog.
 */
internal class OfferCampaignEvent(
    val campaign: Dialog,
): BannerPriorityState()
