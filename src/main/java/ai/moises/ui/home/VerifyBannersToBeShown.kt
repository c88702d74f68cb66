/*
 * Collects the banner-priority flow in the view-model scope and turns each emitted state into one
 * UI update on HomeViewModel, such as a dialog campaign, banner, tooltip or group invite. Null
 * emissions are dropped, and the job is kept in bannersJob so a later call can replace it. Most
 * branches call clearSelection before publishing, while the shown, tooltip and group-invite
 * branches leave the selection untouched.
 */
package ai.moises.ui.home

import ai.moises.analytics.AnalyticsUtils
import ai.moises.domain.interactor.bannerspriorityinteractor.AnnouncementCampaignEvent
import ai.moises.domain.interactor.bannerspriorityinteractor.FeatureAnnouncementBanner
import ai.moises.domain.interactor.bannerspriorityinteractor.GroupInviteEvent
import ai.moises.domain.interactor.bannerspriorityinteractor.HiddenBannerState
import ai.moises.domain.interactor.bannerspriorityinteractor.JamSessionBanner
import ai.moises.domain.interactor.bannerspriorityinteractor.OfferCampaignEvent
import ai.moises.domain.interactor.bannerspriorityinteractor.ShownBannerState
import ai.moises.domain.interactor.bannerspriorityinteractor.TooltipCampaignEvent
import ai.moises.domain.interactor.bannerspriorityinteractor.ErrorBannerState
import ai.moises.domain.interactor.bannerspriorityinteractor.LoadingBannerState
import ai.moises.ui.TooltipUiState
import ai.moises.ui.groupplaninvite.GroupPlanInviteMetadata
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * Verifies banners to be shown according to topmost priority ID.
 * If ID is null, no banner shall be shown
 */

internal fun HomeViewModel.verifyBannersToBeShown() {
    // One collection at a time: a new check (each network return's) ends the previous one.
    bannersJob?.cancel()
    bannersJob = viewModelScope.launch {
        // The catch only sees exceptions from this upstream flow; after logging, the flow
        // completes, so no further banners arrive until this function runs again. Exceptions
        // thrown inside the collectLatest block are not caught here.
        bannersPriorityInteractor.getBannersPriority()
            .catch { e -> AnalyticsUtils.logThrowable("getInstance(...)", e) }
            .filter { it != null }
            .collectLatest { bannerState ->
                when (bannerState) {
                    is OfferCampaignEvent -> {
                        clearSelection()
                        // Offer campaigns are published to the dialog field, while announcement
                        // campaigns below go to the banner field.
                        _dialog.value = bannerState.campaign
                    }

                    is AnnouncementCampaignEvent -> {
                        clearSelection()
                        _banner.value = bannerState.campaign
                    }

                    is ShownBannerState -> {
                        showDayOneBanner()
                    }

                    is LoadingBannerState -> {
                        clearSelection()
                        // postValue queues the update for the main thread, so observers may see it
                        // after fields that were set directly with value.
                        _loadingBanner.postValue(true)
                    }

                    is HiddenBannerState -> {
                        clearSelection()
                        // The accept-terms flag is prepared first, then the accept-terms banner is
                        // posted as visible.
                        setShouldShowAcceptTermsBanner()
                        _acceptTermsBanner.postValue(true)
                    }

                    is ErrorBannerState -> {
                        clearSelection()
                        _errorBanner.postValue(true)
                    }

                    is JamSessionBanner -> {
                        clearSelection()
                        setupJamSessionBanner()
                    }

                    is FeatureAnnouncementBanner -> {
                        clearSelection()
                        _featureAnnouncement.value = bannerState.announcement
                    }

                    is TooltipCampaignEvent -> {
                        // With no campaign, this emission is skipped and the tooltip state keeps
                        // its previous value; the labelled return leaves only this lambda, so
                        // collection goes on, and the null check lets campaign be read as non-null
                        // below.
                        bannerState.campaign ?: return@collectLatest
                        _tooltipState.value =
                            TooltipUiState(
                                bannerState.campaign.id,
                                bannerState.campaign.name,
                                bannerState.tooltipFeatureAnnouncementViews.viewId,
                                bannerState.campaign.message,
                                bannerState.campaign.label,
                                bannerState.campaign.backgroundColor,
                                bannerState.campaign.textColor,
                                bannerState.tooltipFeatureAnnouncementViews.popupPosition,
                                bannerState.tooltipFeatureAnnouncementViews.tipPosition,
                            )
                    }
                    is GroupInviteEvent -> {
                        // Only a planTier of exactly "pro" maps to Pro; any other string maps to
                        // Premium, so "premium" and "family" both give Premium.
                        _groupInvite.value =
                            GroupPlanInviteMetadata(
                                bannerState.notification.ownerName,
                                when (bannerState.notification.planTier) {
                                    "pro" -> GroupPlanInviteMetadata.Tier.Pro
                                    else -> GroupPlanInviteMetadata.Tier.Premium
                                },
                                bannerState.notification.inviteId,
                                bannerState.notification.source,
                                bannerState.notification.data.id,
                            )
                    }
                }
            }
    }
}
