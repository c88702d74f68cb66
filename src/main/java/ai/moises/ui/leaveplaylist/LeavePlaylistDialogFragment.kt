/*
 * Shows a confirmation dialog for leaving a playlist and reacts to the view model's unsubscribe
 * state. onCreateView builds a header, a title and subtitle, and two footer buttons, and gives
 * every button a LeavePlaylistClickListener holding this fragment and a distinct index.
 * onViewCreated observes unsubscribeState, which either posts the "LEFT_PLAYLIST_RESULT" fragment
 * result and dismisses, or shows an error message. The view model is created lazily from
 * viewModelFactory and the fragment's Playlist argument, so both must be ready before viewModel is
 * first read.
 */
package ai.moises.ui.leaveplaylist

import ai.moises.domain.playlistusubscriber.UnsubscribeState
import ai.moises.R
import ai.moises.analytics.ExceptionEvent
import ai.moises.analytics.AnalyticsManager
import ai.moises.domain.model.Playlist
import ai.moises.domain.playlistusubscriber.UnsubscribeFailure
import ai.moises.domain.playlistusubscriber.UnsubscribeInProgress
import ai.moises.domain.playlistusubscriber.UnsubscribeSuccess
import ai.moises.scalaui.component.dialog.builder.buildScalaUIDialog
import ai.moises.ui.DialogDependencies
import ai.moises.ui.common.paywalldialog.ViewModelFactory
import ai.moises.utils.ConnectivityError
import ai.moises.utils.messagedispatcher.MessageDispatcher
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.google.android.material.button.MaterialButton
import com.google.zxing.qrcode.decoder.pk.WAgHBKvGVSwhL

class LeavePlaylistDialogFragment : HiltLeavePlaylistDialogFragment() {

    /**
     * Must be assigned before viewModel is first accessed, because the lazy factory below reads
     * it; reading it while unassigned throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: DialogDependencies
    /**
     * Built on first access and scoped to this fragment; the Playlist is read from arguments under
     * the WAgHBKvGVSwhL.zmOsJGWjn key and is null when the fragment has no arguments.
     */
    val viewModel: LeavePlaylistViewModel by viewModels {
        ViewModelFactory(
            ViewModelFactory.KIND_LEAVE_PLAYLIST_VIEW_MODEL,
            viewModelFactory,
            arguments?.getParcelable<Playlist>(WAgHBKvGVSwhL.zmOsJGWjn)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The built dialog view is returned as the fragment's root view, so no layout file is
        // inflated here.
        return buildScalaUIDialog(requireContext()) {
            buildHeader {
                applyToCloseButton {
                    visibility = View.VISIBLE
                    // Index 1 sets the close button apart in the shared listener class, whose
                    // footer buttons use 0 and 2.
                    setOnClickListener(LeavePlaylistClickListener(this, this@LeavePlaylistDialogFragment, 1))
                }
                addHeaderTextView {
                    setImageResource(R.drawable.ic_error_cirle_filled_24)
                }
            }
            buildBody {
                addSecondaryTextView {
                    setText(R.string.playlist_leave_title)
                }
                addTextView {
                    setText(R.string.playlist_leave_subtitle)
                }
            }
            buildFooter {
                addFooterButton {
                    // Applies the button's view id and text style
                    id = 2131362479
                    TextViewCompat.setTextAppearance(this, 2132083233)
                    setText(R.string.playlist_leave)
                    setIconResource(R.drawable.ic_backward)
                    // The leave button gets a neutral background, while its text and its icon tint
                    // share the same accent color.
                    setBackgroundColor(ResourcesCompat.getColor(requireContext().resources, R.color.scalaUI_primitiveNeutral100, null))
                    iconGravity = MaterialButton.ICON_GRAVITY_TEXT_START
                    setTextColor(ResourcesCompat.getColor(requireContext().resources, R.color.scalaUI_primitiveAccent200, null))
                    iconTint = ColorStateList.valueOf(
                        ResourcesCompat.getColor(
                            requireContext().resources, R.color.scalaUI_primitiveAccent200,
                            null
                        )
                    )
                    setOnClickListener(LeavePlaylistClickListener(this, this@LeavePlaylistDialogFragment, 0))
                }
                addFooterButton {
                    id = 2131361993
                    TextViewCompat.setTextAppearance(this, 2132083244)
                    setText(R.string.playlist_cancel)
                    setOnClickListener(LeavePlaylistClickListener(this, this@LeavePlaylistDialogFragment, 2))
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound to viewLifecycleOwner, so updates stop when the dialog view is destroyed and
        // restart for a recreated view.
        viewModel.unsubscribeState.observe(
            viewLifecycleOwner,
            Observer { state ->
                when (state) {
                    is UnsubscribeInProgress,
                    is UnsubscribeSuccess -> handleSuccessState()
                    is UnsubscribeFailure -> handleFailState(state)
                }
            }
        )
    }

    private fun handleSuccessState() {
        // Posted on the parent fragment manager with an empty bundle, so a listener registered for
        // this key learns only that the event happened.
        parentFragmentManager.setFragmentResult(
            "LEFT_PLAYLIST_RESULT",
            bundleOf()
        )
        dismiss()
    }

    private fun handleFailState(state: UnsubscribeFailure) {
        // Connectivity failures get the offline message; any other exception falls back to the
        // generic string resource.
        val message = if (state.exception is ConnectivityError) {
            R.string.offline_error_load_playlist
        } else {
            R.string.generic_error_acknowledge_button
        }

        // After the message is shown, only connectivity failures are also reported to analytics,
        // tagged with this method's location string.
        MessageDispatcher.attachView(message, null)

        (state.exception as? ConnectivityError)?.let { exception ->
            AnalyticsManager.register(
                ExceptionEvent.HandledFail("LeavePlaylistDialogFragment.handleFailState", exception)
            )
        }
    }


}
