/*
 * Shows a searchable list of playlists to pick from and wires the choice back to the parent
 * fragment. createContentView binds the layout first, and onViewCreated then relies on that
 * binding while it attaches the adapter, the button listeners and four view-model LiveData
 * observers. updates feeds the full list, and playlists only reports load failures. searchResults
 * drives the loading indicator and the outcome; a DataLoaded value posts the current playlist id
 * as a fragment result, dismisses and shows a caption. playlistsState reflects search filtering.
 * The companion's extension helpers are shared with the click listeners, which receive this
 * fragment.
 */
package ai.moises.ui.playlist.addtoplaylist

import ai.moises.R
import ai.moises.analytics.AnalyticsManager
import ai.moises.analytics.ExceptionEvent
import ai.moises.data.DataFailed
import ai.moises.data.DataLoaded
import ai.moises.data.IdleState
import ai.moises.data.Loaded
import ai.moises.data.StoppedSession
import ai.moises.data.model.Task
import ai.moises.domain.model.Playlist
import ai.moises.exception.LostConnectionException
import ai.moises.ui.selecttracks.FunctionObserver
import ai.moises.ui.editsong.EditSongFocusChangeListener
import ai.moises.ui.playlist.playlistslist.PlaylistsAdapter
import ai.moises.utils.ConnectivityError
import ai.moises.utils.SpacingItemDecoration
import ai.moises.utils.messagedispatcher.MessageDispatcher
import ai.moises.databinding.AddTaskToPlaylistBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels

class AddTaskToPlaylistFragment : BaseAddTaskToPlaylistFragment() {
    /**
     * Assigned in createContentView, so reading it before that runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: AddTaskToPlaylistBinding

    /**
     * viewModels() scopes the view model to this fragment, so it survives configuration changes.
     */
    val viewModel: AddTaskToPlaylistViewModel by viewModels()

    companion object {
        // Key under which returnSelectedPlaylist posts its bundle on parentFragmentManager.
        const val RESULT_KEY_SELECTED_PLAYLIST = "PLAYLIST_FRAGMENT_TASK_ADD_TO_PLAYLIST_RESULT"
        private const val KEY_PLAYLIST_ID = "PLAYLIST_ID"
        private const val TASK = "TASK"
        // Event name sent with the handled exception when playlists fail to load.
        private const val LOST_CONNECTION_ERROR_EVENT =
            "AddTaskToPlaylistFragment.playlistsLoadState"

        fun AddTaskToPlaylistFragment.returnSelectedPlaylist() {
            // When currentPlaylist is null, the bundle still holds the key, with a null value.
            val result = bundleOf(KEY_PLAYLIST_ID to viewModel.currentPlaylist?.id)
            parentFragmentManager.setFragmentResult(RESULT_KEY_SELECTED_PLAYLIST, result)
        }

        fun AddTaskToPlaylistFragment.showLostConnectionError(event: String) {
            MessageDispatcher.attachView(R.string.lost_connection, null)
            // Registers a fresh LostConnectionException, not the failure that actually occurred.
            AnalyticsManager.register(ExceptionEvent.HandledFail(event, LostConnectionException()))
        }

        fun AddTaskToPlaylistFragment.updatePlaylistsList(list: List<Playlist>) {
            // If the adapter is missing or of another type, the safe cast yields null and the list
            // is silently not submitted.
            val adapter = viewBinding.playlistRecyclerView.adapter as? PlaylistsAdapter
            adapter?.submitList(list)
        }

        fun AddTaskToPlaylistFragment.addTaskToPlaylist(task: Task, playlist: Playlist) {
            // A task with a null id is ignored, so nothing reaches the view model.
            task.id?.let { taskId ->
                val currentPlaylistId = playlist.id
                viewModel.addTaskToPlaylist(currentPlaylistId, taskId)
            }
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        // attachToRoot is false because the returned root is handed back to the base class to
        // place.
        val root = inflater.inflate(R.layout.fragment_add_to_playlist, container, false)

        viewBinding = AddTaskToPlaylistBinding.bind(root)

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no task argument, getTaskUpdated is never called.
        arguments?.getParcelable<Task>(TASK)?.run {
            viewModel.getTaskUpdated(this)
        }

        val spaceBetweenPlaylistsItem = resources.getDimensionPixelSize(R.dimen.size_medium)

        val playlistAdapter = PlaylistsAdapter(
            moreButtonVisible = false,
            listener = PlaylistClickListener(
                this
            )
        )
        viewBinding.playlistRecyclerView.apply {
            adapter = playlistAdapter
            addItemDecoration(
                SpacingItemDecoration(spaceBetweenPlaylistsItem)
            )
        }

        // The same listener class handles close, new playlist and cancel, told apart only by the
        // trailing integer.
        viewBinding.close.setOnClickListener(
            AddTaskToPlaylistClickListener(viewBinding.close, this, 1)
        )

        viewModel.updates.observe(
            viewLifecycleOwner,
            FunctionObserver(
                { list: List<Playlist> ->
                    if (list.isEmpty()) {
                        // An empty list hides the recycler without submitting, so the adapter
                        // keeps its previous items.
                        viewBinding.playlistRecyclerView.isVisible = false
                    } else {
                        updatePlaylistsList(list)
                        viewBinding.playlistRecyclerView.isVisible = true
                    }
                }
            )
        )

        viewBinding.newPlaylistButton.setOnClickListener(
            AddTaskToPlaylistClickListener(viewBinding.newPlaylistButton, this, 2)
        )

        // Only failures are handled here; list content arrives through updates and playlistsState.
        viewModel.playlists.observe(
            viewLifecycleOwner,
            FunctionObserver(
                { data ->
                    when (data) {
                        is DataFailed -> showLostConnectionError(LOST_CONNECTION_ERROR_EVENT)
                        else -> {}
                    }
                }
            )
        )

        viewModel.searchResults.observe(
            viewLifecycleOwner,
            FunctionObserver(
                { data ->
                    when (data) {
                        is StoppedSession -> showLoading()
                        else -> removeLoading()
                    }
                    // This second when runs independently of the loading one above, on every
                    // emission.
                    when (data) {
                        is DataFailed ->
                            if (data.exception is ConnectivityError) {
                                // A ConnectivityError shows the lost-connection message but,
                                // unlike showLostConnectionError, registers no analytics event.
                                MessageDispatcher.attachView(R.string.lost_connection, null)
                            } else {
                                // Any other failure shows a generic error. Nothing is reported
                                // to the parent and the fragment stays open.
                                MessageDispatcher.attachView(R.string.generic_something_went_wrong_try_again, null)
                            }
                        is DataLoaded<*> -> {
                            // The result is posted before dismiss; the caption is skipped when
                            // currentPlaylist is null.
                            returnSelectedPlaylist()
                            dismiss()
                            viewModel.currentPlaylist?.let { playlist ->
                                MessageDispatcher.setCaption(
                                    null,
                                    getString(R.string.task_added_to_playlist_generic_toast_text, playlist.name)
                                )
                            }
                        }
                        else -> {}
                    }
                }
            )
        )

        viewBinding.searchBar.apply {
            setOnFocusChangeListener(
                EditSongFocusChangeListener(this@AddTaskToPlaylistFragment, 2)
            )
            // Restores the full list from updates, then clears the text. setText(null) fires
            // doAfterTextChanged, so filterPlaylists("") also runs.
            setClearSearchButtonClickListener {
                viewModel.updates.value?.let { updatePlaylistsList(it) }
                viewBinding.searchBar.setText(null)
                viewBinding.playlistRecyclerView.isVisible = true
                viewBinding.noResultsPlaylist.isVisible = false
            }
        }

        viewBinding.cancelButton.setOnClickListener(
            AddTaskToPlaylistClickListener(viewBinding.cancelButton, this, 0)
        )

        // A null Editable becomes "" through orEmpty, which is then passed to the filter.
        viewBinding.searchBar.doAfterTextChanged { viewModel.filterPlaylists(it?.toString().orEmpty()) }

        viewModel.playlistsState.observe(
            viewLifecycleOwner,
            FunctionObserver(
                { state ->
                    when (state) {
                        is Loaded -> {
                            viewBinding.playlistRecyclerView.isVisible = true
                            viewBinding.noResultsPlaylist.isVisible = false
                            // state.playlist is cast to List<Playlist> without a type check.
                            @Suppress("UNCHECKED_CAST")
                            updatePlaylistsList(state.playlist as List<Playlist>)
                        }
                        is IdleState -> {}
                        else -> {
                            // Any state other than Loaded or IdleState shows the no-results view
                            // with the current query; for example, typing "rock" with no match
                            // displays "rock" and hides the list.
                            viewBinding.noResultsPlaylist.setQuery(viewBinding.searchBar.text.toString())
                            viewBinding.noResultsPlaylist.isVisible = true
                            viewBinding.playlistRecyclerView.isVisible = false
                        }
                    }
                }
            )
        )
    }

}
