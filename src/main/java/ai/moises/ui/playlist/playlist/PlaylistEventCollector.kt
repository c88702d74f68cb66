/*
 * Routes values from several flows into a PlaylistViewModel, one collector instance per flow, with
 * the constructor index deciding how each value is cast and where it goes. Most branches push the
 * value into a LiveData or the uiState flow. The delete branch also logs an analytics event for
 * each deleted playlist and notifies the interactor before the state is set.
 */
package ai.moises.ui.playlist.playlist

import ai.moises.analytics.AnalyticsManager
import ai.moises.analytics.PlaylistEvent
import ai.moises.data.DataLoaded
import ai.moises.data.PausedSession
import ai.moises.data.SessionState
import ai.moises.data.UploadState
import ai.moises.data.model.PlaylistToDelete
import ai.moises.domain.model.PlayableTask
import ai.moises.ui.songslistheader.SongUploadState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

// The index selects which view model flow this collector handles
class PlaylistEventCollector(
    private val viewModel: PlaylistViewModel,
    index: Int,
) : FlowCollector<Any?> {
    private val index = index

    override suspend fun emit(value: Any?) {
        when (index) {
            0 -> {
                // The unchecked cast throws ClassCastException if the flow at this index emits
                // another type, so index and flow must match.
                value as PlayableTask
                viewModel.offloadLiveData.setValue(value)
            }

            1 -> {
                value as SessionState
                // Only a DataLoaded state carries the deleted playlists; other states skip
                // analytics and the interactor but still reach setSelectedState.
                if (value is DataLoaded<*>) {
                    (value.value as Set<PlaylistToDelete>).forEach {
                        // Destructures each PlaylistToDelete into its id and title for the removal
                        // event.
                        val (playlistId, playlistTitle) = it
                        AnalyticsManager.register(
                            PlaylistEvent.PlaylistRemovedEvent(
                                playlistId,
                                playlistTitle,
                                PlaylistEvent.PlaylistRemovedEvent.Reason.Deleted
                            )
                        )
                    }
                    viewModel.cyleNoInteractor.onDeleted()
                }
                viewModel.setSelectedState(value)
            }

            2 -> {
                value as Exception
                viewModel.downloadLiveData.setValue(value)
            }

            3 -> {
                value as UploadState
                viewModel.eventLiveData.setValue(value)
            }

            4 -> {
                // A null ready list keeps the current songs, while the upload list is always
                // replaced; for example, (null, []) clears the uploads but leaves the songs.
                val tasks = value as Pair<List<PlayableTask>?, List<SongUploadState>>
                val (ready, transitioning) = tasks
                viewModel.uiState.update { current ->
                    current.copy(songs = ready ?: current.songs, uploadSongs = transitioning)
                }
            }

            5 -> {
                // Only the PausedSession object triggers a refresh; any other value is ignored.
                if (value == PausedSession) {
                    viewModel.refresh()
                }
            }

            else -> {
                // Any index outside 0 to 5 lands here, including negative ones.
                value as List<PlayableTask>
                viewModel.tasksLiveData.setValue(value)
            }
        }
    }
}
