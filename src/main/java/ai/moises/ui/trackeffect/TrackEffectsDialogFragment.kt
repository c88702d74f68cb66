package ai.moises.ui.trackeffect

import ai.moises.data.model.ExportRequest
import ai.moises.data.model.TrackType
import ai.moises.domain.model.PlayableTask
import ai.moises.engine.exportengine.exportaction.ExportMediaType
import ai.moises.extension.registerFragmentResultListeners
import ai.moises.ui.exportformatselector.ExportExtensionSelectorFragment
import ai.moises.utils.NavAnimation
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels

/**
 * A dialog that hosts [TrackEffectsFragment] for a single track.
 *
 * When the shared [MixerOperatorViewModel] emits an export request, the dialog switches to the
 * export extension selector; it is dismissed once an export or save result arrives.
 */
class TrackEffectsDialogFragment : TrackEffectsDialogBase() {
    /**
     * Results from either of these keys, posted on the child fragment manager, close the dialog.
     */
    private val resultKeys: Array<String> = arrayOf(
        "EXPORT_EXTENSION_RESULT",
        "TRACK_DOWNLOAD_DIALOG_SAVE_RESULT"
    )

    private val sharedViewModel: MixerOperatorViewModel by activityViewModels()

    private fun fragmentResultHandler(requestKey: String, bundle: Bundle) {
        if (requestKey == "EXPORT_EXTENSION_RESULT"
            || requestKey == "TRACK_DOWNLOAD_DIALOG_SAVE_RESULT"
        ) {
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            // Arguments are passed through unchanged. A missing or mistyped value is forwarded as
            // null, and the child fragment then skips its setup.
            val selectedTask = it.getParcelable<Parcelable>("ARG_TASK") as? PlayableTask
            val selectedTrackType = it.getParcelable<Parcelable>("ARG_TRACK_TYPE") as? TrackType
            val selectedTrackId = it.getString("ARG_TRACK_ID")
            val fragment = TrackEffectsFragment()
            fragment.arguments = bundleOf(
                "ARG_TASK" to selectedTask,
                "ARG_TRACK_TYPE" to selectedTrackType,
                "ARG_TRACK_ID" to selectedTrackId
            )
            setFragmentContent(fragment, "ai.moises.ui.trackeffect.TrackEffectsFragment", false, null)
        }

        // The view model is activity-scoped, so a request set elsewhere reaches this dialog while
        // its view exists.
        sharedViewModel.state.observe(viewLifecycleOwner) { observeExportRequest(it as ExportRequest?) }

        registerFragmentResultListeners(this, childFragmentManager, resultKeys, ::fragmentResultHandler)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clear the shared request so that a later dialog observing the same state does not open
        // the selector straight away with a stale request.
        sharedViewModel.mutableState.value = null
    }

    private fun observeExportRequest(request: ExportRequest?) {
        // Null means no request is pending, or the state was cleared on view destruction.
        if (request == null) return
        // Exports from here are always of the edited media. The selector sets the extension.
        val exportRequest = request.copy(
            exportMediaType = ExportMediaType.Edited,
        )
        val fragment = ExportExtensionSelectorFragment()
        fragment.arguments = bundleOf("ARG_EXPORT_REQUEST" to exportRequest)
        setFragmentContent(
            fragment,
            "ai.moises.ui.exportformatselector.ExportFormatSelectorFragment",
            true,
            NavAnimation.ENTER_RIGHT_NAV_ANIMATION
        )
    }

    companion object {
        /** The dialog for one track of the task; the arguments are the ones onViewCreated reads. */
        fun newInstance(type: TrackType, trackId: String, task: PlayableTask? = null) =
            TrackEffectsDialogFragment().apply {
                arguments = bundleOf("ARG_TASK" to task, "ARG_TRACK_TYPE" to type, "ARG_TRACK_ID" to trackId)
            }
    }
}
