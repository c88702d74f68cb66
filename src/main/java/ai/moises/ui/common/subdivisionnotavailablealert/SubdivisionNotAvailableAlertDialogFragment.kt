/*
 * Hosts the subdivision-not-available content in a base dialog with the close button hidden. It
 * dismisses the dialog when a result arrives under the content's result key.
 */
package ai.moises.ui.common.subdivisionnotavailablealert

import ai.moises.extension.registerFragmentResultListeners
import ai.moises.ui.basedialogfragment.BaseDialogFragment
import android.os.Bundle
import android.view.View

class SubdivisionNotAvailableAlertDialogFragment: BaseDialogFragment() {

    private val resultKeys = arrayOf(SubdivisionNotAvailableFragment.RESULT)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setCloseButtonVisibility(isVisible = false)
        setFragmentContent(
            fragment = SubdivisionNotAvailableFragment(),
            tag = SubdivisionNotAvailableFragment.TAG
        )
        // This listens on childFragmentManager, so it only hears results set through this dialog's
        // child manager.
        registerFragmentResultListeners(
            fragmentManager = childFragmentManager,
            resultKeys = resultKeys,
            listener = ::handleResults
        )
    }

    private fun handleResults(requestKey: String, result: Bundle) {
        when (requestKey) {
            // Any bundle under this key closes the dialog, and its contents are ignored.
            SubdivisionNotAvailableFragment.RESULT -> dismiss()
        }
    }
}
