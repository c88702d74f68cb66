/*
 * Shows one playlist's songs in a RecyclerView and keeps the toolbar, buttons, empty state and
 * error state in step with PlaylistViewModel's LiveData and flows. onViewCreated builds a
 * ConcatAdapter that puts a composable upload-tasks header before a TasksAdapter, then wires
 * listeners and observers. Results from dialogs and other screens arrive through fragment result
 * listeners on both the activity's and the child fragment manager, and handleFragmentResult routes
 * them by request key to open dialogs, record tracking, delete or offload. The back-press callback
 * is added in onResume and removed in onPause, and list visibility is recomputed from the task
 * count plus pending uploads whenever either changes.
 */
package ai.moises.ui.playlist.playlist

import ai.moises.scalaui.component.button.ScalaUIButton

import ai.moises.analytics.PlaylistEvent
import app.ui.steps.AdapterItem
import ai.moises.R
import ai.moises.analytics.AnalyticsManager
import ai.moises.analytics.GenericTaskError
import ai.moises.analytics.PlaylistEvent.PlaylistSource
import ai.moises.analytics.TaskEvent.UploadSource
import androidx.activity.result.contract.ActivityResultContracts
import ai.moises.data.model.PlaylistToDelete
import ai.moises.domain.model.Playlist
import ai.moises.extension.RecyclerScrollListener
import ai.moises.extension.applyPaddingAndMarginListener
import ai.moises.extension.getChildFragmentManagerOrNull
import androidx.navigation.fragment.navArgs
import ai.moises.extension.observeWithLifecycle
import ai.moises.extension.registerFragmentResultListeners
import ai.moises.tracker.playlisttracker.PlaylistTracker.AddingSource
import ai.moises.ui.MainActivity
import ai.moises.ui.PlaylistDelegate
import ai.moises.ui.SongsListDelegate
import ai.moises.ui.common.SpacingItemDecoration
import ai.moises.ui.editsection.ViewModelFactory
import ai.moises.ui.home.adapters.TasksAdapter
import ai.moises.ui.playlist.addsongtoplaylist.AddSongToPlaylistFragment
import ai.moises.ui.playlist.editplaylist.EditPlaylistFragment
import ai.moises.ui.playlist.invitemembers.InviteMembersFragment
import ai.moises.ui.playlist.shareplaylist.SharePlaylistFragment
import ai.moises.ui.songslist.TaskItem
import ai.moises.utils.ConnectivityError
import ai.moises.utils.InjectableFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import ai.moises.ui.chordsgrid.HiltFragmentBase
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.SimpleItemAnimator
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentPlaylistBinding
import javax.inject.Inject
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import oa.MsC.iZjX
import ai.moises.ui.playlist.playlistaddoptions.PlaylistAddOptionFragment

@AndroidEntryPoint
class PlaylistFragment : HiltFragmentBase(13), InjectableFragment {

    internal val navArgs by navArgs<PlaylistFragmentArgs>()

    /**
     * Built lazily on first access from the injected delegate, the playlist argument and the
     * PlaylistSource whose value equals the source argument; a source string with no matching
     * entry passes null.
     */
    internal val viewModel: PlaylistViewModel by viewModels {
        ViewModelFactory(
            viewModelFactory,
            2,
            navArgs.playlist,
            PlaylistSource.entries.firstOrNull { it.value == navArgs.source },
        )
    }

    /**
     * Lazy, so one callback instance is reused: onResume enables and adds it, onPause disables and
     * removes it, so back presses reach it only while this fragment is resumed.
     */
    val onBackPressedCallback by lazy { BackPressCallback(this) }

    lateinit var viewBinding: FragmentPlaylistBinding

    /**
     * Set in onViewCreated to the upload-tasks header item, which is added to the ConcatAdapter
     * ahead of the task adapter.
     */
    var headerAdapter: AdapterItem? = null

    /**
     * Because this is lazy, a null result from a first access while no activity is attached is
     * kept for the fragment's lifetime; the balloon is dismissed whenever the track list scrolls.
     */
    val statusTipBalloon by lazy {
        activity?.let {
            statusTooltipFactory.create(
                it,
            )
        }
    }

    // region Injections
    @Inject
    lateinit var viewModelFactory: PlaylistDelegate

    @Inject
    lateinit var statusTooltipFactory: SongsListDelegate
    // endregion

    val appBarOffsetListener = AppBarOffsetListener(this)

    /**
     * Null until onViewCreated; every use goes through a safe call, so an update arriving before
     * then does nothing.
     */
    var uploadTaskAdapter: TasksAdapter? = null

    /**
     * Keys listened for on the activity's supportFragmentManager rather than the child manager, so
     * results posted at activity level also reach handleFragmentResult.
     */
    val submissionResultKeys = arrayOf(
        "PLAYLIST_SUBMISSION_SUCCESS_RESULT",
        "PLAYLIST_FRAGMENT_TASK_ADD_TO_PLAYLIST_RESULT",
    )

    /**
     * Keys listened for on the child fragment manager, where this fragment's own dialogs post
     * their results.
     */
    val libraryResultKeys = arrayOf(
        "ADDED_SONG_TO_PLAYLIST_RESULT",
        "ADD_FROM_LIBRARY_RESULT",
        "UPLOAD_NEW_RESULT",
        iZjX.CWiqQXzkeoVtSwM,
        "EDIT_PLAYLIST_RESULT",
        "DELETE_PLAYLIST_RESULT",
        "TASK_REMOVED_RESULT",
        "TASK_OFFLOAD_RESULT",
    )

    /**
     * Null under any other activity type, which turns the upload-screen and no-connection calls
     * below into no-ops.
     */
    val mainActivity: MainActivity?
        get() = (activity as? MainActivity)

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is created; the permission result goes to
     * CollaborationNotificationCallback.
     */
    val signInLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        CollaborationNotificationCallback(this),
    )

    // region Lifecycle
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        viewBinding =
            FragmentPlaylistBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onDestroyView() {
        // The listener field outlives the view, so it is detached from the old app bar here and
        // attached again to the new one in onViewCreated.
        viewBinding.playlistHeaderAppBar.removeOnOffsetChangedListener(appBarOffsetListener)
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        onBackPressedCallback.isEnabled = false
        // Removing the callback from the dispatcher lets onResume add it again without registering
        // it twice; the selected task is then cleared while the screen is paused.
        onBackPressedCallback.remove()
        viewModel.songsListState = null
    }

    override fun onResume() {
        super.onResume()
        onBackPressedCallback.isEnabled = true
        activity?.onBackPressedDispatcher?.addCallback(onBackPressedCallback)
        // Refreshes only when the child manager exists and holds no fragments, so returning from
        // an open child dialog does not reload the playlist.
        if (getChildFragmentManagerOrNull()?.fragments?.isEmpty() == true) {
            viewModel.refresh()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // Task rows are keyed by remote id, and the adapter gets a data observer of kind 1 at
        // creation.
        uploadTaskAdapter =
            TasksAdapter(
                taskHandler = PlaylistTaskListener(this),
                useRemoteId = true,
            ).also {
                it.registerAdapterDataObserver(PlaylistAdapterDataObserver(this, 1))
            }

        val uploadTasksHeader = AdapterItem(content = {
            UploadTaskAdapterContent(this)()
        })
        headerAdapter = uploadTasksHeader
        ConcatAdapter(uploadTasksHeader)

        // Adding the header before the task adapter keeps the header at position 0, with tasks
        // after it.
        val concatAdapter = ConcatAdapter()
        headerAdapter?.let { concatAdapter.addAdapter(it) }
        uploadTaskAdapter?.let { concatAdapter.addAdapter(it) }

        viewBinding.playlistTracksRecyclerView.apply {
            adapter = concatAdapter
            addOnScrollListener(
                TracksScrollListener {
                    statusTipBalloon?.dismiss()
                },
            )
            (this.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            addItemDecoration(
                SpacingItemDecoration(
                    resources.getDimensionPixelSize(
                        R.dimen.recycler_item_margin,
                    ),
                    resources.getString(R.string.playlists_artist_name),
                ),
            )
        }

        uploadTaskAdapter?.registerAdapterDataObserver(PlaylistAdapterDataObserver(this, PlaylistAdapterDataObserver.TYPE_SETUP_ADAPTER_DATA_OBSERVER))

        viewBinding.playlistHeaderContent.setContent {
            PlaylistHeaderContent(this)()
        }

        // Activity-level results are only listened for when the host is a MainActivity.
        mainActivity?.supportFragmentManager?.let { fragmentManager ->
            registerFragmentResultListeners(
                fragmentManager,
                submissionResultKeys,
            ) { requestKey, bundle -> handleFragmentResult(requestKey, bundle) }
        }
        getChildFragmentManagerOrNull()?.let { fragmentManager ->
            registerFragmentResultListeners(
                fragmentManager,
                libraryResultKeys,
            ) { requestKey, bundle -> handleFragmentResult(requestKey, bundle) }
        }

        viewBinding.playlistHeaderAppBar.addOnOffsetChangedListener(appBarOffsetListener)

        // The toolbar title follows the playlist name; a null playlist clears it.
        viewModel.playlistData.observe(viewLifecycleOwner) { playlist ->
            viewBinding.playlistToolbar.title = playlist?.name
        }

        viewBinding.playlistToolbar.setNavigationOnClickListener(PlaylistClickListener(this, 1))
        viewBinding.playlistToolbar.applyPaddingAndMarginListener(SetupBackInsetsAction)

        val addSongButton = viewBinding.playlistAddSong
        addSongButton.setOnClickListener(DebouncedClickListener(addSongButton as ScalaUIButton, this, 0))
        val inviteMembersButton = viewBinding.playlistInviteMembersButton
        inviteMembersButton.setOnClickListener(DebouncedClickListener(inviteMembersButton as ScalaUIButton, this, 1))

        // Changes to the current video, to the view model event and to downloads all rebind every
        // row, since any row may need a new state.
        viewModel.currentVideo.observe(viewLifecycleOwner) {
            uploadTaskAdapter?.notifyDataSetChanged()
        }
        viewBinding.swipeRefreshLayout.setOnRefreshListener(PlaylistMenuListener(this))
        viewBinding.retryButton.setOnClickListener(PlaylistClickListener(this, PlaylistClickListener.TYPE_REFRESH_PLAYLIST))
        // Visibility counts submitted tasks plus pending uploads, so with 0 tasks and 2 uploads
        // the total is 2 and the list stays visible.
        viewModel.tasks.observe(viewLifecycleOwner) {
            uploadTaskAdapter?.submitList(it)
            updateListVisibility(it.size + viewModel.uiState.value.uploadSongs.size)
        }
        // Only an explicit true shows the error; false and null leave the current views unchanged.
        viewModel.error.observe(viewLifecycleOwner) { hasError ->
            if (hasError == true) showConnectionError()
        }
        // Add song stays disabled unless the library is known to have tasks; a null value disables
        // it.
        viewModel.hasTaskOnLibraryLiveData.observe(viewLifecycleOwner) { hasTasks ->
            viewBinding.playlistAddSong.isEnabled = hasTasks == true
        }
        viewModel.event.observe(viewLifecycleOwner) {
            uploadTaskAdapter?.notifyDataSetChanged()
        }
        // Only an explicit false leaves the screen, so an unknown null availability keeps it open.
        viewModel.isAvailable.observe(viewLifecycleOwner) { isAvailable ->
            if (isAvailable == false) navigateBack()
        }
        viewModel.playlistData.map { it?.isShared }.observe(viewLifecycleOwner) { isShared ->
            viewBinding.playlistInviteMembersButton.isVisible = isShared == true
        }
        viewModel.download.observe(viewLifecycleOwner) {
            uploadTaskAdapter?.notifyDataSetChanged()
        }
        viewModel.taskStatusEvents.observeWithLifecycle(
            viewLifecycleOwner,
            PlaylistBackgroundObserver(this),
        )
        // Collected in the view lifecycle scope, so collection stops when the view is destroyed; a
        // null task list counts as 0.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                updateListVisibility((viewModel.tasks.value?.size ?: 0) + state.uploadSongs.size)
            }
        }
        // A selected song's playable task opens the mixer (TaskSelectionCallback checks it is the one picked).
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.playlistTaskListInteractor.playableTasks.collect { TaskSelectionCallback(this@PlaylistFragment)(it) }
        }
        viewBinding.playlistToolbar.setOnMenuItemClickListener(PlaylistMenuListener(this))
    }
    // endregion

    fun handleFragmentResult(requestKey: String, bundle: Bundle) {
        // Request keys not matched here are ignored, and the listed submission key is matched but
        // does nothing.
        when (requestKey) {
            "PLAYLIST_SUBMISSION_SUCCESS_RESULT" -> {
                viewModel.playlistTracker.recordAddingSource(AddingSource.Upload)
            }

            "DELETED_TASKS_RESULT" -> {
                // The id array is spread into removeTasks' vararg; a bundle without the array
                // changes nothing.
                bundle.getStringArray("DELETED_TASKS_SET")?.let { removeTasks(*it) }
            }

            "TASK_REMOVED_RESULT" -> {
                bundle.getString("TASK_ID")?.let { removeTasks(it) }
            }

            "ADD_FROM_LIBRARY_RESULT" -> {
                // With no loaded playlist no dialog opens; unlike the edit dialog, this one is
                // shown without checking for an existing tag.
                viewModel.playlistData.value?.let { playlist ->
                    val fragmentManager = childFragmentManager
                    AddSongToPlaylistFragment().apply {
                        arguments = bundleOf("playlist" to playlist)
                    }.show(fragmentManager, "ai.moises.ui.playlist.addsongtoplaylist")
                }
            }

            "DELETE_PLAYLIST_RESULT" -> {
                // The playlist is queued for deletion and deletion runs at once; a bundle without
                // the playlist does nothing.
                bundle.getParcelable<Playlist>("PLAYLIST_OBJECT")?.let { playlist ->
                    val deletionInteractor = viewModel.cyleNoInteractor
                    deletionInteractor.addDeletedItem(PlaylistToDelete(playlist, PlaylistSource.Playlist))
                    deletionInteractor.deleteItems()
                }
            }

            "EDIT_PLAYLIST_RESULT" -> {
                viewModel.playlistData.value?.let { playlist ->
                    val fragmentManager = childFragmentManager
                    // The tag check keeps a repeated result from stacking a second edit dialog.
                    if (fragmentManager.findFragmentByTag("ai.moises.ui.playlist.editplaylist.EditPlaylistFragment") == null) {
                        EditPlaylistFragment().apply {
                            arguments = bundleOf(
                                "ARG_PLAYLIST" to playlist,
                                "ARG_SOURCE" to PlaylistSource.Playlist,
                            )
                        }.show(fragmentManager, "ai.moises.ui.playlist.editplaylist.EditPlaylistFragment")
                    }
                }
            }

            "TASK_OFFLOAD_RESULT" -> {
                bundle.getString("TASK_ID")?.let { taskId ->
                    viewModel.taskOffloadInteractor.offloadTask(taskId)
                }
            }

            "PLAYLIST_FRAGMENT_TASK_ADD_TO_PLAYLIST_RESULT" -> Unit

            "UPLOAD_NEW_RESULT" -> {
                viewModel.playlistData.value?.let { playlist ->
                    mainActivity?.openUploadScreen(
                        UploadSource.Playlist,
                        playlistId = playlist.id,
                    )
                }
            }

            "ADDED_SONG_TO_PLAYLIST_RESULT" -> {
                // The library adding source is recorded before the refresh that loads the newly
                // added song.
                viewModel.playlistTracker.recordAddingSource(AddingSource.Library)
                viewModel.refresh()
            }
        }
    }

    fun showPlaylistAddOptions() {
        // Returns silently when the child fragment manager is unavailable, and the tag check
        // allows only one add-options dialog at a time.
        val fragmentManager = getChildFragmentManagerOrNull() ?: return
        if (fragmentManager.findFragmentByTag("ai.moises.ui.playlist.playlistaddoptions.PlaylistAddOptionFragment") == null) {
            PlaylistAddOptionFragment().show(
                fragmentManager,
                "ai.moises.ui.playlist.playlistaddoptions.PlaylistAddOptionFragment",
            )
        }
    }

    fun navigateBack() {
        // runCatching swallows any failure in tracking or navigation, for example the
        // IllegalStateException findNavController throws when no NavController is found; tracking
        // finishes first from playlistLiveData, not playlistData.
        runCatching {
            viewModel.playlistLiveData.value?.let { playlist ->
                viewModel.playlistTracker.finishTracking(
                    playlist,
                )
            }
            findNavController().navigateUp()
        }
    }

    // region UI Updates
    fun updateListVisibility(totalCount: Int) {
        // With totalCount 0 the list hides and the empty container appears unless the connection
        // error is already shown, so the two views never overlap.
        val isEmpty = totalCount <= 0
        viewBinding.playlistTracksRecyclerView.isVisible = !isEmpty
        viewBinding.playlistEmptyLibraryContainer.isVisible =
            isEmpty && !viewBinding.connectionError.isVisible
    }

    fun setConnectionErrorVisible(visible: Boolean) {
        viewBinding.connectionError.isVisible = visible
    }

    fun showConnectionError() {
        // Decided from uiState's songs and uploads rather than the tasks LiveData; the full-screen
        // error appears only when both are empty, otherwise a no-connection message is shown
        // instead.
        if (viewModel.uiState.value.songs.isEmpty() && viewModel.uiState.value.uploadSongs.isEmpty()) {
            setConnectionErrorVisible(true)
            viewBinding.playlistEmptyLibraryContainer.isVisible = false
        } else {
            mainActivity?.showNoConnectionMessage()
        }
    }
    // endregion

    fun showInviteOrShare() {
        // Returns without action when no playlist is loaded or the child manager is unavailable.
        val playlist = viewModel.playlistData.value ?: return
        val fragmentManager = getChildFragmentManagerOrNull() ?: return
        // The feature check chooses the member-invite dialog or the share dialog; each is shown
        // only if no fragment with its tag exists, and each receives the playlist under its own
        // argument key.
        if (viewModel.isSetlistMemberManagementEnabled()) {
            if (fragmentManager.findFragmentByTag("ai.moises.ui.playlist.invitemembers.InviteMembersFragment") == null) {
                InviteMembersFragment().apply {
                    arguments = bundleOf("arg_playlist" to playlist)
                }.show(fragmentManager, "ai.moises.ui.playlist.invitemembers.InviteMembersFragment")
            }
        } else {
            if (fragmentManager.findFragmentByTag("ai.moises.ui.playlist.shareplaylist.SharePlaylistFragment") == null) {
                SharePlaylistFragment().apply {
                    arguments = bundleOf("ARG_PLAYLIST" to playlist)
                }.show(fragmentManager, "ai.moises.ui.playlist.shareplaylist.SharePlaylistFragment")
            }
        }
    }

    /**
     * The tracker flag is set only when at least one id is passed; ids are appended, duplicates
     * included.
     */
    fun removeTasks(vararg tasks: String) {
        if (tasks.isNotEmpty()) {
            viewModel.playlistTracker.tasksRemoved = true
        }
        // A new list is built instead of mutating the current one, so the StateFlow sees a changed
        // value; with no ids the new list equals the old and nothing is emitted.
        viewModel.removedTaskIds.update { taskIds ->
            taskIds.toMutableList().apply { addAll(tasks) }
        }
    }

    /**
     * The selection is stored before the interactor call and stays set if a ConnectivityError is
     * thrown; that error shows the no-connection message and is logged with a fixed label, while
     * other exceptions propagate.
     */
    fun selectTask(task: TaskItem) {
        try {
            viewModel.songsListState = task
            viewModel.playlistTaskListInteractor.onTaskSelected(
                task,
            )
        } catch (e: ConnectivityError) {
            mainActivity?.showNoConnectionMessage()
            AnalyticsManager.instance.register(
                GenericTaskError(
                    "PlaylistFragment.selectTask",
                    e,
                ),
            )
        }
    }

    /**
     * Opens the task's song in the mixer once the task list interactor has its playable task.
     */
    fun openTask(taskItem: TaskItem) = selectTask(taskItem)

    /**
     * Child-triggered refreshes go straight to the view model's refresh.
     */
    override fun refreshChildren() {
        viewModel.refresh()
    }
}
