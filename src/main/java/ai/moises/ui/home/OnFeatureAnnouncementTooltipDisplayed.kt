/*
 * Handles a displayed announcement tooltip in one coroutine: it clears the tooltip state, records
 * a Tooltip analytics event, then asks the remote source to dismiss it.
 */
package ai.moises.ui.home

import ai.moises.analytics.AnalyticsManager
import ai.moises.analytics.AnnouncementAnalyticsEvent
import ai.moises.analytics.FeatureAnnouncementEvent.AnnouncementType
import ai.moises.graphql.generated.type.AnnouncementElement
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun HomeViewModel.onFeatureAnnouncementTooltipDisplayed(id: String, name: String) {
    viewModelScope.launch {
        // Cleared before the network call, so the state resets even if dismissal fails.
        announcementTooltip.value = null
        AnalyticsManager.register(
            AnnouncementAnalyticsEvent(
                id = id,
                name = name,
                type = AnnouncementType.Tooltip
            )
        )
        // Dismissal failures are swallowed after the event is recorded.
        runCatching {
            featureAnnouncementRepository.remoteDataSource.dismissFeatureAnnouncement(
                id,
                AnnouncementElement.TOOLTIP
            )
        }
    }
}
