/*
 * Shows a bottom sheet of actions for one playlist: onCreateView inflates the layout into a
 * binding, then onViewCreated renders each state from the view model's uiState. Rendering sets the
 * title, enables or disables edit, shows or hides delete and leave, and dismisses the sheet when
 * the state asks it to close. Taps on the options go to PlaylistMoreOptionsClickListener
 * instances. A leave result from a child fragment is passed up to the parent fragment manager with
 * the playlist, and the sheet closes. onCreateView must succeed before onViewCreated, since the
 * observer writes through optionsBinding.
 */
package ai.moises.ui.playlist.playlistmoreoptions

import ai.moises.R
import ai.moises.domain.model.Playlist
import ai.moises.extension.getChildFragmentManagerOrNull
import ai.moises.extension.registerFragmentResultListeners
import ai.moises.scalaui.component.textview.ScalaUITextView
import ai.moises.ui.PlaylistComponent
import ai.moises.ui.common.DefaultBottomSheetLayout
import ai.moises.ui.common.SettingItemView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.tooling.animation.KC.dvMQJtnwm
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentPlaylistMoreOptionsBinding
import viewutil.ViewFinder

@AndroidEntryPoint
class PlaylistMoreOptionsFragment : BasePlaylistMoreOptionsFragment() {

    /** Set by the Hilt base on attach. */
    lateinit var playlistComponent: PlaylistComponent

    /**
     * Built lazily on first access, which happens in onViewCreated, so playlistComponent must
     * already be set by then; the playlist is null if the arguments lack PLAYLIST_OBJECT.
     */
    val viewModel by viewModels<PlaylistMoreOptionsViewModel> {
        PlaylistMoreOptionsViewModelFactory(
            playlistComponent,
            arguments?.getParcelable<Playlist>("PLAYLIST_OBJECT")
        )
    }

    /**
     * The only child result key this sheet listens for in onViewCreated.
     */
    private val resultKeys: Array<String> = arrayOf(
        "LEFT_PLAYLIST_RESULT",
    )

    /**
     * Assigned at the end of a successful onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var optionsBinding: FragmentPlaylistMoreOptionsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_playlist_more_options, container, false)
        // Every child view is required; the id of the first missing one is reported.
        var id = R.id.delete_playlist_option
        val deletePlaylistOption = ViewFinder.findChildViewById(R.id.delete_playlist_option, view) as SettingItemView?
        if (deletePlaylistOption != null) {
            id = R.id.edit_playlist_option
            val editPlaylistOption = ViewFinder.findChildViewById(R.id.edit_playlist_option, view) as SettingItemView?
            if (editPlaylistOption != null) {
                id = R.id.leave_playlist_option
                val leavePlaylistOption = ViewFinder.findChildViewById(R.id.leave_playlist_option, view) as SettingItemView?
                if (leavePlaylistOption != null) {
                    id = R.id.text_view_playlist_name
                    val textViewPlaylistName = ViewFinder.findChildViewById(R.id.text_view_playlist_name, view) as ScalaUITextView?
                    if (textViewPlaylistName != null) {
                        // The layout root must be a DefaultBottomSheetLayout, or this cast throws.
                        val root = view as DefaultBottomSheetLayout
                        optionsBinding = FragmentPlaylistMoreOptionsBinding(
                            root,
                            deletePlaylistOption,
                            editPlaylistOption,
                            leavePlaylistOption,
                            textViewPlaylistName
                        )
                        return root
                    }
                }
            }
        }
        // For example, if only leave_playlist_option is absent, id holds that id and its full
        // resource name is appended to the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException(dvMQJtnwm.NEdMM + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every non-null state reapplies the whole sheet and replaces the click listeners each
        // time; null states change nothing.
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            state?.run {
                optionsBinding.textViewPlaylistName.text = title
                optionsBinding.editPlaylistOption.run {
                    // A disabled edit option is neither enabled nor clickable, and it loses its
                    // listener in the else branch.
                    isEnabled = isEditEnabled
                    isClickable = isEditEnabled
                    if (isEditEnabled) {
                        setOnClickListener(
                            PlaylistMoreOptionsClickListener(this, this@PlaylistMoreOptionsFragment, 1)
                        )
                    } else {
                        setOnClickListener(null)
                    }
                }
                optionsBinding.deletePlaylistOption.run {
                    isVisible = canDeletePlaylist
                    if (canDeletePlaylist) {
                        setOnClickListener(
                            PlaylistMoreOptionsClickListener(this, this@PlaylistMoreOptionsFragment, 0)
                        )
                    }
                }
                optionsBinding.leavePlaylistOption.run {
                    // The leave option gets a listener even when it is hidden.
                    isVisible = canLeavePlaylist
                    setOnClickListener(
                        PlaylistMoreOptionsClickListener(this, this@PlaylistMoreOptionsFragment, 2)
                    )
                }
                // Dismissal comes after the views are updated for this same state.
                if (close) {
                    this@PlaylistMoreOptionsFragment.dismiss()
                }
            }
        }
        // With no child fragment manager, no result listener is registered and leave results are
        // not forwarded.
        getChildFragmentManagerOrNull()?.let { fragmentManager ->
            registerFragmentResultListeners(fragmentManager, resultKeys) { resultKey, bundle ->
                if (resultKey == "LEFT_PLAYLIST_RESULT") {
                    // Forwards the leave to the parent under the same key, carrying the view
                    // model's playlist, as DeletePlaylistResultCallback does for deletes.
                    val result = bundleOf("PLAYLIST_OBJECT" to viewModel.playlist)
                    parentFragmentManager.setFragmentResult("LEFT_PLAYLIST_RESULT", result)
                    dismiss()
                }
            }
        }
    }

}
