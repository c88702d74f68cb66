/*
 * Reacts to fragment results for the export option dialog. A media type result unpacks the
 * ExportRequest and opens a new ExportExtensionSelectorFragment that carries it under
 * ARG_EXPORT_REQUEST, using a right-enter animation. An extension result calls i0 on the receiver
 * instead.
 */
package ai.moises.ui.exportoptionselector

import ai.moises.data.model.ExportRequest
import ai.moises.ui.exportformatselector.ExportExtensionSelectorFragment
import ai.moises.utils.NavAnimation
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

internal class ExportOptionSelectorDialogResultHandler(
    private val receiver: ExportOptionSelectorDialogFragment,
) : Function2<String, Bundle, Unit> {

    override fun invoke(requestKey: String, result: Bundle) {
        // Any other request key is ignored.
        when (requestKey) {
            "EXPORT_MEDIA_TYPE_SELECTOR_RESULT" -> {
                val exportOptionSelectorResult: ExportRequest =
                    result.getParcelable<ExportRequest>("EXPORT_REQUEST_OBJECT") ?: return
                val fragment: Fragment = ExportExtensionSelectorFragment()
                fragment.e0(
                    bundleOf(
                        Pair(
                            "ARG_EXPORT_REQUEST",
                            exportOptionSelectorResult
                        )
                    )
                )

                receiver.navigateTo(
                    fragment,
                    "ai.moises.ui.exportformatselector.ExportFormatSelectorFragment",
                    true,
                    NavAnimation.ENTER_RIGHT_NAV_ANIMATION
                )
            }

            "EXPORT_EXTENSION_RESULT" -> {
                receiver.i0()
            }
        }
    }
}
