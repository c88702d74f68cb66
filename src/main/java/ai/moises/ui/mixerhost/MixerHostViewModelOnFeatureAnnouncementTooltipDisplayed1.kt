/*
 * Handles a shown feature announcement tooltip: clears the pending tooltip, registers an analytics
 * event, then dismisses it through the announcement data source.
 */
package ai.moises.ui.mixerhost

import ai.moises.analytics.AnalyticsManager
import ai.moises.analytics.AnnouncementAnalyticsEvent
import ai.moises.analytics.FeatureAnnouncementEvent.AnnouncementType
import ai.moises.graphql.generated.type.AnnouncementElement
import app.paywall.model.FeatureAnnouncementTooltip

suspend fun MixerHostViewModel.onFeatureAnnouncementTooltipDisplayed1(featureAnnouncementTooltip: FeatureAnnouncementTooltip) {
    // Clearing the state before the suspending dismiss call hides the tooltip even if that call
    // fails.
    _tooltipState.value = null
    AnalyticsManager.register(
        AnnouncementAnalyticsEvent(
            featureAnnouncementTooltip.id,
            featureAnnouncementTooltip.name,
            AnnouncementType.Tooltip
        )
    )
    // Any dismiss failure is swallowed, so this function does not throw.
    runCatching {
        featureAnnouncementRepository.dataSource.dismissAnnouncement(
            featureAnnouncementTooltip.id,
            AnnouncementElement.TOOLTIP
        )
    }
}
