package ai.moises.domain.playlistsprovider

import ai.moises.data.repository.featureconfigrepository.FeatureConfigSource
import ai.moises.data.repository.notificationrepository.NotificationEventMarker
import ai.moises.domain.lyricsprovider.LyricsFlowCollector
import kotlinx.coroutines.flow.combine

internal class NotificationPlaylistProvider(
    private val notificationRepository: NotificationEventMarker,
    private val featureConfigRepository: FeatureConfigSource,
    private val next: PlaylistsProviderImpl
) {
    // The shared mapped flow is selected by its variant index.
    private suspend fun getFeatureFlag() = LyricsFlowCollector(featureConfigRepository.getFeatureFlagsFlow(), 1)

    /**
     * Each playlist gets its unread count while the notification flag is on (0 otherwise).
     * Nothing is emitted until all three flows have emitted once.
     */
    suspend fun getPlaylists() = combine(
        getFeatureFlag(),
        next.getPlaylists(),
        notificationRepository.getUnreadSetlistNotificationsCount()
    ) { enabled, playlists, counts -> applyNotificationCounts(enabled as Boolean?, playlists, counts) }
}
