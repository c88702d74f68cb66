/*
 * Shows a bottom sheet of actions for one song, passed in as a Task in the fragment arguments.
 * onCreateView inflates the layout by hand and binds five child views, throwing if any of them is
 * absent. onViewCreated reads the task and the offload flag, hands the task to the view model, and
 * then wires each option so that a click posts a fragment result named after the action, carrying
 * the task, and dismisses the sheet. Delete asks for confirmation first, and the offload option's
 * enabled state follows the view model's cached-task LiveData. onCreateView must run before
 * onViewCreated because optionsBinding is lateinit.
 */
package ai.moises.ui.songmoreoptions

import ai.moises.data.model.Task
import ai.moises.data.model.TaskStatus
import ai.moises.scalaui.component.textview.ScalaUITextView
import ai.moises.ui.common.CommonDialogs
import ai.moises.ui.common.DefaultBottomSheetLayout
import ai.moises.ui.common.SettingItemView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import databinding.FragmentSongMoreOptionsBinding
import viewutil.ViewFinder

class SongMoreOptionsFragment : SongMoreOptionsFragmentBase() {

    private lateinit var optionsBinding: FragmentSongMoreOptionsBinding

    private val viewModel by viewModels<SongMoreOptionsViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment attaches the returned view itself.
        val view = inflater.inflate(2131558554, container, false)
        // Tracks the id of the child view being looked up, reported if it is missing
        var missingId = 2131361878
        // Each lookup runs only if the previous one succeeded, so the first missing view stops the
        // chain and missingId names it. For example, if the delete option is absent, missingId
        // holds 2131362133 when the exception is thrown.
        val songName = ViewFinder.findChildViewById(2131361878, view) as ScalaUITextView?
        if (songName != null) {
            missingId = 2131361884
            val addToPlaylistOption = ViewFinder.findChildViewById(2131361884, view) as SettingItemView?
            if (addToPlaylistOption != null) {
                missingId = 2131362133
                val deleteSongOption = ViewFinder.findChildViewById(2131362133, view) as SettingItemView?
                if (deleteSongOption != null) {
                    missingId = 2131362488
                    val renameSongOption = ViewFinder.findChildViewById(2131362488, view) as SettingItemView?
                    if (renameSongOption != null) {
                        missingId = 2131362672
                        val offloadOption = ViewFinder.findChildViewById(2131362672, view) as SettingItemView?
                        if (offloadOption != null) {
                            // The root of the layout must be a DefaultBottomSheetLayout, otherwise
                            // this cast throws ClassCastException.
                            val layout = view as DefaultBottomSheetLayout
                            optionsBinding = FragmentSongMoreOptionsBinding(
                                layout,
                                songName,
                                addToPlaylistOption,
                                deleteSongOption,
                                renameSongOption,
                                offloadOption,
                                6
                            )
                            return layout
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the recorded id into a
        // readable name for the message.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // getBoolean returns false when the key is absent. With no arguments at all,
        // showOffloadOption keeps its current value, which is false by default.
        arguments?.let {
            viewModel.showOffloadOption = it.getBoolean("ARG_SHOW_OFFLOAD")
        }
        // When there is no task, the setup, song name and offload visibility are skipped. The
        // listeners below still attach, but their actions do nothing while viewModel.task is null.
        val task = arguments?.getParcelable<Task>("ARG_TASK")

        if (task != null) {
            // This must come before the listener wiring below, because the enabled checks read
            // viewModel.task.
            viewModel.setupTask(task)

            optionsBinding.songName.text = task.name
            val isVisible = TaskStatus.FAILED != null
            optionsBinding.addToPlaylistOption.isEnabled = isVisible

            optionsBinding.offloadOption.visibility = if (viewModel.showOffloadOption) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        // The option is enabled only when isSeparatedType returns true. A null task yields false.
        optionsBinding.addToPlaylistOption.setEnabledWithClick(
            viewModel.task?.isSeparatedType() == true
        ) {
            viewModel.task?.let { sendResultAndDismiss("ADD_TO_PLAYLIST", it) }
        }

        optionsBinding.deleteSongOption.setEnabledWithClick(
            viewModel.task?.isSeparatedType() == true
        ) {
            // deleteTask is passed as the confirm callback, so DELETE_SONG is posted only after
            // the user confirms.
            CommonDialogs.showDeleteConfirmation(
                requireContext(),
                childFragmentManager,
                2132017601,
                2132017600,
                2132017567,
                2132017276,
                "ai.moises.ui.songmoreoptions",
                ::deleteTask
            )
        }

        optionsBinding.renameSongOption.setEnabledWithClick(
            viewModel.task?.isSeparatedType() == true
        ) {
            viewModel.task?.let { sendResultAndDismiss("RENAME_SONG_RESULT", it) }
        }

        optionsBinding.offloadOption.setOnClickListener {
            viewModel.task?.let { sendResultAndDismiss("OFFLOAD_FROM_DEVICE", it) }
        }

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // binding is not touched after that.
        viewModel.isTaskCached.observe(viewLifecycleOwner) {
            optionsBinding.offloadOption.isEnabled = it
        }
    }

    private fun deleteTask() {
        viewModel.task?.let { sendResultAndDismiss("DELETE_SONG", it) }
    }

    /**
     * The result is set on parentFragmentManager, so only a listener registered there for
     * requestKey receives it. The bundle carries the whole Task under the key "TASK_ID".
     */
    internal fun sendResultAndDismiss(requestKey: String, task: Task) {
        parentFragmentManager.setFragmentResult(
            requestKey,
            bundleOf("TASK_ID" to task)
        )
        dismiss()
    }
}
