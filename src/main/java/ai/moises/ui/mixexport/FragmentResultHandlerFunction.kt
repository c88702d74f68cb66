/*
 * Routes fragment results inside the mix export dialog to the next screen the dialog should show.
 * invoke matches the request key. A share result or a media type selector result carries an
 * ExportRequest under "EXPORT_REQUEST_OBJECT". That request is passed on as "ARG_EXPORT_REQUEST"
 * to the option selector or the extension selector, which is pushed onto the back stack with a
 * right-entering animation. An extension result is handed straight to the receiver.
 */
package ai.moises.ui.mixexport

import ai.moises.data.model.ExportRequest
import ai.moises.ui.exportformatselector.ExportExtensionSelectorFragment
import ai.moises.ui.exportoptionselector.ExportOptionSelectorFragment
import ai.moises.utils.NavAnimation
import android.os.Bundle
import androidx.core.os.bundleOf

internal class FragmentResultHandlerFunction(
    private val receiver: MixExportDialogFragment
) : Function2<String, Bundle, Unit> {
    override fun invoke(requestKey: String, bundle: Bundle) {
        // Keys that match no branch do nothing, since the when has no else branch.
        when (requestKey) {
            "MIX_EXPORT_SHARE_RESULT" -> {
                val exportRequest = bundle.getParcelable<ExportRequest>("EXPORT_REQUEST_OBJECT")
                // If the bundle has no request under that key, nothing is pushed and the dialog
                // keeps its current content.
                if (exportRequest != null) {
                    receiver.setFragmentContent(
                        ExportOptionSelectorFragment().apply {
                            arguments = bundleOf(
                                "ARG_EXPORT_REQUEST" to exportRequest
                            )
                        },
                        fragmentName = "ai.moises.ui.exportoptionselector.ExportOptionSelectorFragment",
                        addToBackStack = true,
                        animations = NavAnimation.ENTER_RIGHT_NAV_ANIMATION
                    )
                }
            }

            "EXPORT_EXTENSION_RESULT" -> {
                // The bundle is not read for this key; the receiver handles the result with no
                // arguments.
                receiver.handleExportExtensionResult()
            }

            "EXPORT_MEDIA_TYPE_SELECTOR_RESULT" -> {
                val exportRequest = bundle.getParcelable<ExportRequest>("EXPORT_REQUEST_OBJECT")
                // Same guard as the share branch: without a request, the extension selector is not
                // shown.
                if (exportRequest != null) {
                    receiver.setFragmentContent(
                        ExportExtensionSelectorFragment().apply {
                            arguments = bundleOf(
                                "ARG_EXPORT_REQUEST" to exportRequest
                            )
                        },
                        fragmentName = "ai.moises.ui.exportformatselector.ExportFormatSelectorFragment",
                        addToBackStack = true,
                        animations = NavAnimation.ENTER_RIGHT_NAV_ANIMATION
                    )
                }
            }
        }
    }
}
