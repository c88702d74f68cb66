/*
 * BannerPriorityState subtype that carries one announcement campaign Banner.
 */
package ai.moises.domain.interactor.bannerspriorityinteractor

import app.paywall.model.Banner

internal class AnnouncementCampaignEvent(
    val campaign: Banner,
): BannerPriorityState()
