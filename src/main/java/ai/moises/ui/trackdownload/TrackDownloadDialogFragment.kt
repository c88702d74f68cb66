/*
 * Hosts a TrackDownloadFragment inside the dialog and forwards to it the export request and
 * description arguments. It also relays the child's save result to this dialog's own listeners.
 * The child is only created when ARG_EXPORT_REQUEST_OBJECT is present, but the result listener is
 * registered in every case. A result under TRACK_DOWNLOAD_DIALOG_SAVE_RESULT is sent on with the
 * same key and bundle, and then the dialog dismisses itself.
 */
package ai.moises.ui.trackdownload

import ai.moises.data.model.ExportRequest
import ai.moises.extension.registerFragmentResultListeners
import ai.moises.graphql.generated.selections.constants.StringConstants
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

class TrackDownloadDialogFragment : TrackDownloadDialogBase() {

    val resultRequestKeys: Array<String> =
        arrayOf("TRACK_DOWNLOAD_DIALOG_SAVE_RESULT")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments
        if (args != null) {
            val request: ExportRequest? = args.getParcelable("ARG_EXPORT_REQUEST_OBJECT")
            if (request != null) {
                // The description is passed on even when it is absent, so the child then gets a
                // null value under that key.
                val extraArgument: String? = arguments?.getString(StringConstants.argDescriptionKey)
                val fragment = TrackDownloadFragment().apply {
                    arguments = bundleOf(
                        "ARG_EXPORT_REQUEST_OBJECT" to request,
                        StringConstants.argDescriptionKey to extraArgument
                    )
                }
                setFragmentContent(fragment, "ai.moises.ui.trackdownloadprogress.TrackDownloadFragment")
            }
        }
        // Listening on childFragmentManager picks up results set by fragments hosted inside this
        // dialog.
        registerFragmentResultListeners(childFragmentManager, resultRequestKeys) { requestKey: String, result: Bundle ->
            when (requestKey) {
                "TRACK_DOWNLOAD_DIALOG_SAVE_RESULT" -> {
                    setFragmentResult("TRACK_DOWNLOAD_DIALOG_SAVE_RESULT", result)
                    dismiss()
                }
            }
        }
    }

}
