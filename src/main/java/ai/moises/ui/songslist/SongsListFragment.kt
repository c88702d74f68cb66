package ai.moises.ui.songslist

import ai.moises.analytics.MixerEvent
import ai.moises.ui.MainActivity
import ai.moises.ui.SongsListDelegate
import ai.moises.ui.chordsgrid.HiltFragmentBase
import ai.moises.ui.mixerhost.MixerHostOpeningSource
import ai.moises.ui.home.adapters.TasksAdapter
import ai.moises.ui.home.adapters.TasksAdapterBase
import ai.moises.ui.songmoreoptions.SongMoreOptionsFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch

/**
 * The user's song library inside the home screen: one row per task of SongsListViewModel's list.
 * A row opens its song in the mixer; its more button opens the song's options.
 */
class SongsListFragment : HiltFragmentBase(17) {

    /** Set by the Hilt base on attach. */
    lateinit var songsListDelegate: SongsListDelegate

    val viewModel: SongsListViewModel by viewModels()

    var tasksAdapter: TasksAdapter? = null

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
        adapter = TasksAdapter(SongsListTaskListener(this@SongsListFragment), false).also { tasksAdapter = it }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.taskListLiveData.observe(viewLifecycleOwner) { tasks ->
            tasksAdapter?.submitList(tasks)
        }
        // A selected song opens in the mixer once its playable task is ready.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.taskListInteractor.playableTasks.collect { task ->
                (activity as? MainActivity)?.openMixer(task, MixerEvent.MediaInteractedEvent.MixerSource.Library, mixerHostOpeningSource = MixerHostOpeningSource.Library)
            }
        }
    }

    override fun onDestroyView() {
        tasksAdapter = null
        super.onDestroyView()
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
    }
}
