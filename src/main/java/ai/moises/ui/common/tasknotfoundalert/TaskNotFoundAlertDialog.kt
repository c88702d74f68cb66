/*
 * Shows a cancelable dialog whose content is a TaskNotFoundAlertFragment, and dismisses it when
 * that child reports a confirm click. onViewCreated installs the child under its TAG, then listens
 * on childFragmentManager for the keys in resultKeys. handleResults acts only on
 * "CONFIRM_CLICKED_RESULT".
 */
package ai.moises.ui.common.tasknotfoundalert

import ai.moises.extension.registerFragmentResultListeners
import ai.moises.ui.basedialogfragment.BaseDialogFragment
import android.os.Bundle
import android.view.View

class TaskNotFoundAlertDialog: BaseDialogFragment() {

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
            fragment = TaskNotFoundAlertFragment(),
            tag = TaskNotFoundAlertFragment.TAG
        )

        // Listening starts after the content is set, so the child's result reaches handleResults
        // through this manager.
        registerFragmentResultListeners(childFragmentManager, resultKeys, ::handleResults)
    }

    private fun handleResults(requestKey: String, bundle: Bundle) {
        if (requestKey == "CONFIRM_CLICKED_RESULT") {
            dismiss()
        }
    }
}
