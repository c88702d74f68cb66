package ai.moises.ui.songslist

import ai.moises.R
import ai.moises.analytics.MixerEvent
import ai.moises.analytics.PlaylistEvent
import ai.moises.data.DataFailed
import ai.moises.data.model.Task
import ai.moises.extension.RecyclerScrollListener
import ai.moises.extension.inflateView
import ai.moises.ui.MainActivity
import ai.moises.ui.SongsListDelegate
import ai.moises.exception.EmptyPageListException
import ai.moises.ui.chordsgrid.HiltFragmentBase
import ai.moises.ui.common.EmptyLibraryMessage
import ai.moises.ui.editsong.EditSongFragment
import ai.moises.ui.mixerhost.MixerHostOpeningSource
import ai.moises.ui.home.adapters.TasksAdapter
import ai.moises.ui.hidedemotracksdialog.HideDemoTracksDialog
import ai.moises.ui.home.adapters.TaskHideViewHolder
import ai.moises.ui.home.adapters.TasksAdapterBase
import ai.moises.ui.playlist.addtoplaylist.AddTaskToPlaylistFragment
import ai.moises.ui.songmoreoptions.SongMoreOptionsFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ai.moises.scalaui.compose.theme.ScalaTheme
import ai.moises.ui.songslistheader.UploadSongsList
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.collectAsState
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.steps.AdapterItem
import kotlinx.coroutines.launch

/**
 * The user's song library inside the home screen: the uploads under way or failed, then one row per task of SongsListViewModel's list,
 * below the demo songs and their header, whose hide button asks before hiding them; with no song, the
 * empty library message.
 * A row opens its song in the mixer; its more button opens the song's options. Scrolled near its end,
 * the list loads the library's next page.
 */
class SongsListFragment : HiltFragmentBase(17) {

    /** Set by the Hilt base on attach. */
    lateinit var songsListDelegate: SongsListDelegate

    val viewModel: SongsListViewModel by viewModels()

    var tasksAdapter: TasksAdapter? = null

    /** The demo songs' rows (the view model's demoSongs), under [demoHeaderAdapter]. */
    var demoTasksAdapter: TasksAdapter? = null
    private val demoHeaderAdapter = DemoHeaderAdapter(this)
    private val emptyLibraryAdapter = EmptyLibraryAdapter(this)

    /**
     * The uploads above the songs (the view model's uploadSongs), each row's close button cancelling its upload; there
     * while there are uploads (a row made while there were none kept its empty height).
     */
    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    private val uploadsAdapter = object : OptionalRowAdapter<RecyclerView.ViewHolder>() {
        val content = AdapterItem(content = {
            ScalaTheme {
                UploadSongsList(viewModel.uiState.collectAsState().value.uploadSongs.values.toList(), calculateWindowSizeClass(requireActivity())) { id ->
                    viewModel.viewModelScope.launch(viewModel.dispatcher) { viewModel.cancelUpload(id) }
                }
            }
        })

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = content.onCreateViewHolder(parent, viewType)

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
    }

    /** The hosting main activity, or null while detached or hosted elsewhere. */
    fun findMainActivity(): MainActivity? = activity as? MainActivity

    /**
     * The open song options sheet, if any. MainActivity dismisses its [OptionsMenu.popup] before it
     * opens another screen.
     */
    val optionsMenu: OptionsMenu?
        get() = (childFragmentManager.findFragmentByTag(SONG_MORE_OPTIONS_TAG) as? DialogFragment)?.let { OptionsMenu(it) }

    class OptionsMenu(val popup: DialogFragment?)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = RecyclerView(inflater.context).apply {
        layoutManager = LinearLayoutManager(context)
        adapter = ConcatAdapter(
            uploadsAdapter,
            demoHeaderAdapter,
            TasksAdapter(SongsListTaskListener(this@SongsListFragment), true).also { demoTasksAdapter = it },
            TasksAdapter(SongsListTaskListener(this@SongsListFragment), false).also { tasksAdapter = it },
            emptyLibraryAdapter,
        )
        addOnScrollListener(RecyclerScrollListener(SongsListPagingHandler(this@SongsListFragment)))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.taskListLiveData.observe(viewLifecycleOwner) { tasks ->
            tasksAdapter?.submitList(tasks)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                uploadsAdapter.shown = state.uploadSongs.isNotEmpty()
                demoHeaderAdapter.shown = state.demoSongs.isNotEmpty()
                demoTasksAdapter?.submitList(state.demoSongs)
                // The library's pager publishes an empty first page as an EmptyPageListException.
                emptyLibraryAdapter.shown = (state.networkState as? DataFailed)?.exception is EmptyPageListException && state.userSongs.isEmpty()
            }
        }
        // The options sheet's delete, once confirmed, deletes the song through the deletion interactor.
        childFragmentManager.setFragmentResultListener("DELETE_SONG", viewLifecycleOwner) { _, bundle ->
            bundle.getParcelable<Task>("TASK_ID")?.taskId?.let { taskId ->
                viewModel.taskDeletionInteractor.run { addDeletedItem(taskId); deleteItems() }
            }
        }
        // The options sheet's add to playlist opens the playlists to add the song to, as the search's sheet does.
        childFragmentManager.setFragmentResultListener("ADD_TO_PLAYLIST", viewLifecycleOwner) { _, bundle ->
            bundle.getParcelable<Task>("TASK_ID")?.let { task ->
                AddTaskToPlaylistFragment().apply {
                    arguments = bundleOf("TASK" to task, "SOURCE" to PlaylistEvent.PlaylistSource.Library)
                }.show(requireActivity().supportFragmentManager, "ai.moises.ui.playlist.addtoplaylist")
            }
        }
        // The options sheet's rename opens the song's edit dialog, as the search's sheet does.
        childFragmentManager.setFragmentResultListener("RENAME_SONG_RESULT", viewLifecycleOwner) { _, bundle ->
            val fragmentManager = requireActivity().supportFragmentManager
            bundle.getParcelable<Task>("TASK_ID")?.takeIf { fragmentManager.findFragmentByTag(EDIT_SONG_TAG) == null }?.let { task ->
                EditSongFragment().apply { arguments = bundleOf("ARG_TASK" to task) }.show(fragmentManager, EDIT_SONG_TAG)
            }
        }
        // The options sheet's offload removes the song's downloaded files, as the search's sheet does.
        childFragmentManager.setFragmentResultListener("OFFLOAD_FROM_DEVICE", viewLifecycleOwner) { _, bundle ->
            bundle.getParcelable<Task>("TASK_ID")?.taskId?.let { viewModel.taskOffloadInteractor.offloadTask(it) }
        }
        // A selected song opens in the mixer once its playable task is ready.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.taskListInteractor.playableTasks.collect { task ->
                (activity as? MainActivity)?.openMixer(task, MixerEvent.MediaInteractedEvent.MixerSource.Library, mixerHostOpeningSource = MixerHostOpeningSource.Library)
            }
        }
    }

    override fun onDestroyView() {
        (view as? RecyclerView)?.adapter = null
        tasksAdapter = null
        demoTasksAdapter = null
        super.onDestroyView()
    }

    /** The demo header's hide button: hides the demo songs from the library once the user confirms. */
    fun onClickHideDemoTracks() = HideDemoTracksDialog.show(requireContext(), childFragmentManager) {
        viewModel.viewModelScope.launch(viewModel.dispatcher) { viewModel.hideDemoCollection() }
    }

    /** A list section of one row, there while [shown]. */
    private abstract class OptionalRowAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
        var shown = false
            set(value) {
                if (field == value) return
                field = value
                if (value) notifyItemInserted(0) else notifyItemRemoved(0)
            }

        override fun getItemCount() = if (shown) 1 else 0
    }

    /** The demo songs' header row (hide_layout_item), there while the list has demo songs. */
    private class DemoHeaderAdapter(private val fragment: SongsListFragment) : OptionalRowAdapter<TaskHideViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            TaskHideViewHolder(parent.inflateView(R.layout.hide_layout_item, false), fragment::onClickHideDemoTracks)

        override fun onBindViewHolder(holder: TaskHideViewHolder, position: Int) =
            holder.binding.demoTasksHeaderHideButton.setOnClickListener { holder.onClickHide() }
    }

    /** The empty library message, there while the library has no song; its button opens the paywall. */
    private class EmptyLibraryAdapter(private val fragment: SongsListFragment) : OptionalRowAdapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            EmptyLibraryMessage(parent.context, null).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                actionListener = SongsListPagingHandler(fragment)
            }
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                val users = fragment.viewModel.userRepository
                (holder.itemView as EmptyLibraryMessage).updateCredits(users.getUserAvailableCredits(), users.getCurrentUser()?.subscriptionActive == true)
            }
        }
    }

    /** Rows of the library list. */
    private class SongsListTaskListener(private val fragment: SongsListFragment) : TasksAdapterBase() {
        override fun onTaskPrimaryClick(element: TaskItem) {
            fragment.viewModel.currentTask = element
            fragment.viewModel.taskListInteractor.onTaskSelected(element)
        }

        override fun onTaskSecondaryClick(element: TaskItem) {
            val fragmentManager = fragment.childFragmentManager
            // A second tap while the sheet is open adds no duplicate.
            if (fragmentManager.findFragmentByTag(SONG_MORE_OPTIONS_TAG) == null) {
                SongMoreOptionsFragment().apply {
                    arguments = bundleOf("ARG_TASK" to element.task, "ARG_SHOW_OFFLOAD" to true)
                }.show(fragmentManager, SONG_MORE_OPTIONS_TAG)
            }
        }
    }

    private companion object {
        const val SONG_MORE_OPTIONS_TAG = "ai.moises.ui.songmoreoptions"
        const val EDIT_SONG_TAG = "ai.moises.ui.editsong.EditSongFragment"
    }
}
