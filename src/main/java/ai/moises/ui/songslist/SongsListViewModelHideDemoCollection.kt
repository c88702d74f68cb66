/*
 * Marks the demo playlist as hidden in the library and then records an analytics event for it.
 */
package ai.moises.ui.songslist

import ai.moises.analytics.AnalyticsManager
import ai.moises.analytics.HideMoisesCollectionFinalizedEvent
import ai.moises.data.repository.userrepository.UserRepositoryImpl

internal suspend fun SongsListViewModel.hideDemoCollection() {
    // If the update throws, the event is not registered, and runCatching stops the exception from
    // reaching the caller.
    runCatching {
        (userRepository as UserRepositoryImpl).updateHideDemoPlaylistOnLibrary(true)
        AnalyticsManager.register(HideMoisesCollectionFinalizedEvent.HIDE_MOISES_COLLECTION_FINALIZED)
    }
}
