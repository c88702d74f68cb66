/*
 * Shows a cancelable dialog whose content is a TaskDownloadingAlertFragment, and closes it when
 * that child reports a confirm click. onViewCreated installs the child under its TAG, then listens
 * on childFragmentManager for the keys in resultKeys. handleResults dismisses the dialog on
 * "CONFIRM_CLICKED_RESULT" and ignores any other key.
 */
package ai.moises.ui.common.taskdownloadingalert

import ai.moises.extension.registerFragmentResultListeners
import ai.moises.ui.basedialogfragment.BaseDialogFragment
import android.os.Bundle
import android.view.View

class TaskDownloadingAlertDialog: BaseDialogFragment() {

    /**
     * This key must match the one the child fragment sets, or a confirm click never dismisses the
     * dialog.
     */
    val resultKeys: Array<String> = arrayOf("CONFIRM_CLICKED_RESULT")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        isCancelable = true
        setCloseButtonVisibility(true)
        setCloseButtonVisibility(false)

        setFragmentContent(
            fragment = TaskDownloadingAlertFragment(),
            tag = TaskDownloadingAlertFragment.TAG
        )

        // Listening starts only after the content fragment is in place, so the child's result
        // arrives through this same child manager.
        registerFragmentResultListeners(childFragmentManager, resultKeys, ::handleResults)
    }

    private fun handleResults(requestKey: String, bundle: Bundle) {
        if (requestKey == "CONFIRM_CLICKED_RESULT") {
            dismiss()
        }
    }
}
