/*
 * Shows a loading dialog under the host's child fragment manager with the tag that
 * HideLoadingAction looks up. It does nothing without a manager.
 */
package ai.moises.ui.common.submittask

import ai.moises.extension.getChildFragmentManagerOrNull
import loading.LoadingDialogFragment
import androidx.fragment.app.Fragment

internal object ShowLoadingAction : (Fragment) -> Unit {

    override fun invoke(host: Fragment) {
        getChildFragmentManagerOrNull(host)?.also { fragmentManager ->
            if (fragmentManager.findFragmentByTag("ai.moises.ui.loading.LoadingDialogFragment") == null) {
                LoadingDialogFragment().show(
                    fragmentManager,
                    "ai.moises.ui.loading.LoadingDialogFragment"
                )
            }
        }
    }
}
