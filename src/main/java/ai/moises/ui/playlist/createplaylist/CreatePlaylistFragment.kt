/*
 * Lets the user name and create a new playlist. Arguments supply an optional task and a source for
 * the view model, and the name field starts with a numbered default title. Every edit flows into
 * viewModel.updateTitle, and submit() runs on the IME Done action. The uiState observer drives the
 * create button's loading state, reports success or failure to the parent through fragment results
 * and opens the new playlist. The titleValid observer enables the button and flags the field.
 */
package ai.moises.ui.playlist.createplaylist

import ai.moises.analytics.PlaylistEvent
import ai.moises.R
import ai.moises.analytics.PlaylistEvent.PlaylistSource
import ai.moises.data.DataFailed
import ai.moises.data.PausedSession
import ai.moises.data.StoppedSession
import ai.moises.data.model.Task
import ai.moises.extension.hideKeyboardAndClearFocus
import ai.moises.ui.MainActivity
import ai.moises.ui.importurl.ViewClickDispatcher
import ai.moises.databinding.FragmentCreatePlaylistBinding
import app.ui.clicks.DispatchingClickListener
import com.apollographql.apollo3.exception.ApolloNetworkException
import app.tasks.TaskRunner
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels

class CreatePlaylistFragment : Hilt_CreatePlaylistFragment() {

    private val viewModel: CreatePlaylistViewModel by viewModels()
    internal lateinit var viewBinding: FragmentCreatePlaylistBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentCreatePlaylistBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The task argument is optional, and without it viewModel.task is left unchanged.
        arguments?.getParcelable<Task>("task")
            ?.also { task: Task -> viewModel.task = task }
        // requireArguments() throws when the fragment has no arguments at all. A missing source,
        // or one that is not a PlaylistSource, falls back to PlaylistTab.
        val source = requireArguments().getSerializable("source") as? PlaylistSource
            ?: PlaylistSource.PlaylistTab
        viewModel.playlistSource = source

        viewBinding.closeButton.also { closeButton ->
            closeButton.visibility = View.VISIBLE
            closeButton.setOnClickListener(ViewClickDispatcher(10, closeButton, this))
        }

        viewBinding.playlistNameInput.post(TaskRunner(this, 16))

        // The default title numbers the new playlist after the existing ones
        val defaultTitle = getString(R.string.create_playlist_name_with_number)
            .replace("*#1*", "#" + (viewModel.playlistRepository.playlistsFlow.value.size + 1))
        // For example, with three playlists already in playlistsFlow, the placeholder becomes
        // "#4". The title is pushed here because the text-change listener is only attached after
        // setText, so the initial text never reaches it.
        viewModel.updateTitle(defaultTitle)

        viewBinding.playlistNameInput.also { textField ->
            textField.setText(defaultTitle)
            // A null editable is passed on as an empty title.
            textField.addTextChangedListener(afterTextChanged = { editable ->
                viewModel.updateTitle(editable?.toString() ?: "")
            })
            // Returning true consumes only the Done action, and other editor actions are left
            // unhandled.
            textField.setOnEditorActionListener { _, actionId, _ ->
                val isDoneAction = actionId == EditorInfo.IME_ACTION_DONE
                if (isDoneAction) submit()
                isDoneAction
            }
        }

        viewBinding.createButton.also { createButton ->
            createButton.setOnClickListener(DispatchingClickListener(15, createButton, this))
        }

        viewModel.uiState.observe(viewLifecycleOwner, { state ->
            viewBinding.createButton.setIsLoading(state is StoppedSession)
            if (state is PausedSession) {
                // The parent is sent this empty result before the checks below, so it arrives even
                // when the playlist cannot be opened.
                parentFragmentManager.setFragmentResult(
                    "playlist_created_result",
                    bundleOf()
                )

                // Navigation is skipped if the view model holds no playlist or the host activity
                // is not a MainActivity.
                val createdPlaylist = viewModel.playlist ?: return@observe
                val mainActivity = this.activity as? MainActivity ?: return@observe
                // This reads the source again with the same fallback as in the setup above.
                val source2 =
                    requireArguments().getSerializable("source") as? PlaylistSource
                        ?: PlaylistSource.PlaylistTab

                mainActivity.openPlaylist(createdPlaylist, source2)
            } else if (state is DataFailed) {
                // Network failures go under their own result key, and every other exception uses
                // the generic error key.
                if (state.exception is ApolloNetworkException) {
                    parentFragmentManager.setFragmentResult(
                        "playlist_connection_error_result",
                        bundleOf()
                    )
                } else {
                    parentFragmentManager.setFragmentResult(
                        "playlist_error_result",
                        bundleOf()
                    )
                }
            }
        })
        viewModel.titleValid.observe(viewLifecycleOwner, { isValidTitle ->
            val textField = viewBinding.playlistNameInput
            // An empty or blank field is never marked invalid, though the button stays disabled
            // while the title is invalid.
            textField.setIsInvalid(!isValidTitle && !textField.text.isNullOrBlank())
            viewBinding.createButton.isEnabled = isValidTitle
        })
    }

    internal fun submit() {
        context?.hideKeyboardAndClearFocus(viewBinding.playlistNameInput)
        // The keyboard is hidden even for a blank title, but only a non-blank title reaches
        // createPlaylist.
        if (viewModel.title.isNotBlank()) viewModel.createPlaylist()
    }
}
