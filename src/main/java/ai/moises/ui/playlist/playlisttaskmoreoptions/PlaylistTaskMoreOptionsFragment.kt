/*
 * Bottom sheet offering actions for one song inside a playlist: add it to another playlist, rename
 * it, remove it from this playlist, or offload it. onCreateView looks up each required child view
 * and builds the binding by hand. onViewCreated copies the task and playlist arguments into the
 * view model, then enables each option from that state. Removal and offload are reported to the
 * parent through fragment results keyed by the task id. Each action dismisses the sheet once it
 * has been handed off.
 */
package ai.moises.ui.playlist.playlisttaskmoreoptions

import ai.moises.R
import ai.moises.databinding.FragmentPlaylistTaskMoreOptionsBinding
import ai.moises.analytics.PlaylistEvent
import ai.moises.data.model.Task
import ai.moises.domain.model.Playlist
import ai.moises.scalaui.component.textview.ScalaUITextView
import ai.moises.scalaui.component.toast.ToastLauncher
import ai.moises.ui.common.DefaultBottomSheetLayout
import ai.moises.ui.common.SettingItemView
import ai.moises.ui.editsong.EditSongFragment
import ai.moises.ui.playlist.addtoplaylist.AddTaskToPlaylistFragment
import ai.moises.utils.PermissionHelper.getAuthErrorMessageRes
import ai.moises.utils.messagedispatcher.MessageDispatcher
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings

class PlaylistTaskMoreOptionsFragment :
    PlaylistTaskMoreOptionsFragmentBase() {

    /**
     * Set in onCreateView; being lateinit, reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var optionsBinding: FragmentPlaylistTaskMoreOptionsBinding

    private val viewModel: PlaylistTaskMoreOptionsViewModel by viewModels()

    // Inflates the layout and binds all of its required views
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558534, container, false)
        // Holds the ID of the view currently being looked up, so the exception below names the
        // first missing view.
        var id = 2131361878
        val title = ViewBindings.findChildViewById<ScalaUITextView>(view, 2131361878)
        if (title != null) {
            id = 2131361883
            val addToPlaylistOption = ViewBindings.findChildViewById<SettingItemView>(view, 2131361883)
            if (addToPlaylistOption != null) {
                id = 2131362672
                val offloadOption = ViewBindings.findChildViewById<SettingItemView>(view, 2131362672)
                if (offloadOption != null) {
                    id = 2131362826
                    val removeFromPlaylistOption = ViewBindings.findChildViewById<SettingItemView>(view, 2131362826)
                    if (removeFromPlaylistOption != null) {
                        id = 2131362965
                        val renameOption = ViewBindings.findChildViewById<SettingItemView>(view, 2131362965)
                        if (renameOption != null) {
                            // The root must be a DefaultBottomSheetLayout, or this cast throws
                            // ClassCastException.
                            val layout = view as DefaultBottomSheetLayout
                            optionsBinding = FragmentPlaylistTaskMoreOptionsBinding(
                                layout,
                                title,
                                addToPlaylistOption,
                                offloadOption,
                                removeFromPlaylistOption,
                                renameOption
                            )
                            return layout
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id still holds that view's ID at that point.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The block runs only when both "task" and "playlist" arguments are present. If either is
        // missing, the view model's task and playlist are not set here, and the checks below treat
        // them as null.
        arguments?.getParcelable<Task>(
            "task"
        )?.also { task ->
            arguments?.getParcelable<Playlist>(
                "playlist"
            )?.also { playlist ->
                viewModel.setupTaskStatus(task)
                viewModel.task = task
                viewModel.playlist = playlist
                optionsBinding.title.text = task.name
                // The add option's enabled state follows the view model's canRemove LiveData. The
                // dialog is shown on the activity's fragment manager, so it stays up after this
                // sheet is dismissed.
                viewModel.canRemove.observe(viewLifecycleOwner) { canAdd ->
                    optionsBinding.addToPlaylistOption.setEnabledWithClick(canAdd) {
                        viewModel.task?.let { task ->
                            activity?.supportFragmentManager?.let { manager ->
                                AddTaskToPlaylistFragment().apply {
                                    arguments = bundleOf(
                                        "TASK" to task,
                                        "SOURCE" to PlaylistEvent.PlaylistSource.Playlist
                                    )
                                }.show(
                                    manager,
                                    "ai.moises.ui.playlist.addtoplaylist"
                                )
                                dismiss()
                            }
                        }
                    }
                }
            }
        }
        // Evaluated once, after the arguments are applied; a null task gives false, so renaming is
        // disabled.
        val hasReviewMenuAccess = viewModel.task?.isOwner == true

        optionsBinding.renameOption.setEnabledWithClick(hasReviewMenuAccess) {
            handleRenameClick()
        }
        // Enabled if any one of the three conditions holds. A null playlist makes both playlist
        // checks false. For example, a guest playlist with viewOnly true and a task the user does
        // not own leaves removal disabled.
        val canRemove = viewModel.playlist?.isGuest == false ||
                viewModel.task?.isOwner == true ||
                viewModel.playlist?.viewOnly == false
        optionsBinding.removeFromPlaylistOption.setEnabledWithClick(canRemove) {
            removeSongToPlaylist()
        }
        val offloadOption = optionsBinding.offloadOption
        offloadOption.setOnClickListener {
            // The id may be null and is put into the bundle as is; the parent's result listener
            // decides what offloading does.
            parentFragmentManager.setFragmentResult("TASK_OFFLOAD_RESULT", bundleOf("TASK_ID" to viewModel.task?.id))
            dismiss()
        }

        // Starts the cache check, then observes the result, so offload is enabled only while the
        // task is reported as cached.
        viewModel.getIsTaskCached()
        viewModel.isTaskCached.observe(viewLifecycleOwner) {
            optionsBinding.offloadOption.isEnabled = it
        }
    }

    private fun handleRenameClick() {
        viewModel.task?.let { task ->
            activity?.supportFragmentManager?.let { fragmentManager ->
                if (
                    fragmentManager.findFragmentByTag("ai.moises.ui.editsong.EditSongFragment") == null
                ) {
                    EditSongFragment().apply {
                        arguments = bundleOf("ARG_TASK" to task)
                    }.show(
                        fragmentManager,
                        "ai.moises.ui.editsong.EditSongFragment"
                    )
                }
                dismiss()
            }
        }
    }

    private fun removeSongToPlaylist() {
        // runCatching catches any Throwable, but only Exceptions are turned into a dispatched auth
        // error message.
        runCatching {
            viewModel.removeFromPlaylist()
        }.onFailure {
            if (it is Exception) {
                MessageDispatcher.attachView(getAuthErrorMessageRes(it), null)
            }
        }.onSuccess {
            ToastLauncher.show(
                parentFragmentManager,
                getString(R.string.removed_song_from_the_playlist),
                iconRes = R.drawable.ic_playlist
            )
            // Both the result and the dismissal require a task id; without one, the toast still
            // shows and the sheet stays open.
            viewModel.task?.id?.let { taskId ->
                parentFragmentManager.setFragmentResult(
                    "TASK_REMOVED_RESULT",
                    bundleOf("TASK_ID" to taskId)
                )
                dismiss()
            }
        }

    }

}
