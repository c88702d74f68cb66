/*
 * Shows a dialog with two buttons that export one track's audio mix, one to save it and one to
 * share it. When the view is created, the task and track id from the arguments go to
 * TrackExportViewModel, which finds the track and builds its mix request in a coroutine. A button
 * press wraps that request in an ExportRequest, sets it as the state of the activity-scoped
 * MixerOperatorViewModel and then pauses the mixer engine. Until the request exists, a press does
 * nothing.
 */
package ai.moises.ui.trackexport

import ai.moises.audiomixer.MixRequests
import ai.moises.data.dao.BaseDialogBinding
import ai.moises.data.model.ExportRequest
import ai.moises.data.model.LocalTrack
import ai.moises.domain.model.PlayableTask
import ai.moises.engine.exportengine.exportaction.ExportActionType
import ai.moises.extension.setHapticOnTouch
import ai.moises.player.mixer.operator.MoisesMixerOperator
import ai.moises.scalaui.component.button.ScalaUIButton
import ai.moises.ui.trackeffect.MixerOperatorViewModel
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import viewutil.ViewFinder

@AndroidEntryPoint
internal class TrackExportFragment : Hilt_TrackExportFragment() {
    private val viewModel: TrackExportViewModel by viewModels()
    /**
     * Scoped to the activity, so the state set on it outlives this dialog and is shared with other
     * fragments of the same activity.
     */
    private val trackEffectViewModel: MixerOperatorViewModel by activityViewModels()
    private lateinit var viewBinding: BaseDialogBinding

    companion object {
        @JvmStatic fun TrackExportFragment.exportTrack(exportActionType: ExportActionType) {
            // Stays null when arguments are missing, the id matches no track, the track is not a
            // LocalTrack or the interactor has not finished yet; the press is then ignored.
            val audioMixRequest = viewModel.audioMixRequest ?: return
            // The single mix request is wrapped in a one-element list, and a track that is not a
            // LocalTrack becomes null here.
            val exportRequest = ExportRequest(
                playableTask = viewModel.task,
                audioMixRequests = MixRequests(
                    listOf(audioMixRequest)
                ),
                actionType = exportActionType,
                track = viewModel.track as? LocalTrack,
            )
            // Runs from the click listeners on the main thread, as setValue requires; the request
            // is published before the engine is paused.
            trackEffectViewModel.mutableState.setValue(exportRequest)
            (trackEffectViewModel.mixerOperator as MoisesMixerOperator).pauseEngine()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container, because the fragment manager attaches the returned view
        // itself.
        val view = inflater.inflate(2131558561, container, false)
        // Id of the first required view that is missing, for the error message
        var missingId = 2131362856
        val saveToDeviceButton = ViewFinder.findChildViewById(2131362856, view) as ScalaUIButton?
        if (saveToDeviceButton != null) {
            // Moved forward before each lookup, so the exception below names the first view that
            // was not found.
            missingId = 2131362915
            val shareButton = ViewFinder.findChildViewById(2131362915, view) as ScalaUIButton?
            if (shareButton != null) {
                val root = view as LinearLayoutCompat
                // The primary button becomes save to device and the secondary one becomes share,
                // as wired in onViewCreated.
                viewBinding = BaseDialogBinding(root, 7, saveToDeviceButton, shareButton)
                return root
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        // Reached only when a lookup returned null.
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let { bundle ->
            val playableTask = bundle.getParcelable<Parcelable>("ARG_TASK") as? PlayableTask
            val trackId = bundle.getString("ARG_TRACK_ID")

            // If either value is absent, the view model is never set up and both buttons stay
            // inert.
            if (playableTask != null && trackId != null) {
                viewModel.setTaskAndTrack(playableTask, trackId)
            }
        }

        (viewBinding.primaryButton as ScalaUIButton).setOnClickListener {
            exportTrack(ExportActionType.Save)
        }
        (viewBinding.primaryButton as ScalaUIButton).setHapticOnTouch()
        (viewBinding.secondaryButton as ScalaUIButton).setOnClickListener {
            exportTrack(ExportActionType.Share)
        }
        (viewBinding.secondaryButton as ScalaUIButton).setHapticOnTouch()
    }
}
