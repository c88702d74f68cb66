/*
 * BannerPriorityState subtype pairing a tooltip campaign with the enum entry that locates its
 * target view.
 */
package ai.moises.domain.interactor.bannerspriorityinteractor

import app.paywall.model.FeatureAnnouncementTooltip

/**
 * The campaign may be null, but a views entry is always required.
 */
internal class TooltipCampaignEvent(
    val campaign: FeatureAnnouncementTooltip?,
    val tooltipFeatureAnnouncementViews: TooltipFeatureAnnouncementViews,
): BannerPriorityState()
