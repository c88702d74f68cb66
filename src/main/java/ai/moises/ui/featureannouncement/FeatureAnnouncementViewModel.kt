/*
 * Builds the screen state for one feature announcement and records that it was seen. On
 * construction, a non-null announcement is copied into the state flow the UI observes, a coroutine
 * tells the remote source that the banner element was dismissed, and an analytics event is
 * registered. With a null announcement, the state keeps its empty defaults, and neither the remote
 * call nor the event happens.
 */
package ai.moises.ui.featureannouncement

import ai.moises.analytics.AnalyticsManager
import ai.moises.analytics.AnalyticsUtils
import ai.moises.analytics.AnnouncementAnalyticsEvent
import ai.moises.analytics.FeatureAnnouncementEvent
import ai.moises.data.model.FeatureAnnouncement
import ai.moises.data.repository.featureannouncementrepository.FeatureAnnouncementRepository
import ai.moises.graphql.generated.type.AnnouncementElement
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FeatureAnnouncementViewModel(
    val announcement: FeatureAnnouncement?,
    private val repository: FeatureAnnouncementRepository
) : ViewModel() {

    /**
     * Starts from all defaults, so collectors see empty strings until init fills in the
     * announcement.
     */
    val mutableUiState: MutableStateFlow<FeatureAnnouncementUiState> = MutableStateFlow(FeatureAnnouncementUiState())
    /**
     * Read-only view of the same flow for collectors.
     */
    val uiState: StateFlow<FeatureAnnouncementUiState> = mutableUiState

    init {
        announcement?.let {
            // update swaps in the copied state atomically; orEmpty turns a missing button or tag
            // into empty strings, so a null tag leaves all three tag fields empty.
            mutableUiState.update { viewState ->
                viewState.copy(
                    title = it.title,
                    description = it.description,
                    actionButtonText = it.buttonConfig?.label.orEmpty(),
                    videoUrl = it.videoUrl,
                    placeholderUrl = it.backgroundUrl,
                    tagLabel = it.tag?.label.orEmpty(),
                    tagBackgroundColor = it.tag?.backgroundColor.orEmpty(),
                    tagTextColor = it.tag?.textColor.orEmpty()
                )
            }
        }

        // Marks the banner announcement as shown
        viewModelScope.launch {
            runCatching {
                // Ends the coroutine early when there is no announcement; the inline runCatching
                // lets this return reach launch, and the val is smart-cast to non-null below.
                announcement ?: return@launch
                // An exception from this call is caught and logged instead of escaping the view
                // model scope.
                repository.remoteDataSource.dismissFeatureAnnouncement(announcement.id, AnnouncementElement.BANNER)
            }.onFailure { AnalyticsUtils.logThrowable("getInstance(...)", it) }
        }

        announcement?.let {
            val event = AnnouncementAnalyticsEvent(
                announcementId = it.id,
                announcementName = it.name,
                announcementType = FeatureAnnouncementEvent.AnnouncementType.Banner
            )

            // Runs synchronously in init, so it can happen before the launched remote call
            // finishes.
            AnalyticsManager.instance.register(event)
        }
    }
}
