/*
 * Bottom sheet that hosts the export option selector. It reads the export request from its
 * arguments and passes it to a child selector fragment shown as its content. When the child sets a
 * result under either result key, the sheet forwards that result to its own parent and closes.
 */
package ai.moises.ui.exportoptionselector

import ai.moises.data.model.ExportRequest
import ai.moises.extension.registerFragmentResultListeners
import ai.moises.ui.basebottomsheetdialog.BaseBottomSheetDialogFragment
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

class ExportOptionSelectorDialogFragment : BaseBottomSheetDialogFragment() {

    val resultKeys = arrayOf("EXPORT_MEDIA_TYPE_SELECTOR_RESULT", "EXPORT_EXTENSION_RESULT")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no ExportRequest argument the method returns early, so neither the content nor the
        // result listeners are set up.
        val exportRequest =
            arguments?.getParcelable<ExportRequest>("ARG_EXPORT_REQUEST")
                ?: return
        val exportOptionSelectorFragment =
            ExportOptionSelectorFragment().apply {
                arguments = bundleOf("ARG_EXPORT_REQUEST" to exportRequest)
            }
        setFragmentContent(
            exportOptionSelectorFragment,
            ExportOptionSelectorFragment::class.java.canonicalName!!,
            false,
            null
        )
        // Each result is re-sent under the same key and bundle before dismiss(), so the parent
        // receives it after the sheet is gone.
        registerFragmentResultListeners(this, childFragmentManager, resultKeys) { requestKey, bundle ->
            setFragmentResult(requestKey, bundle)
            dismiss()
        }
    }
}
