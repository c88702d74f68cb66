/*
 * Dismisses the loading dialog that ShowLoadingAction added under this tag. It does nothing if
 * there is no child manager or no matching dialog.
 */
package ai.moises.ui.common.submittask

import ai.moises.extension.getChildFragmentManagerOrNull
import loading.LoadingDialogFragment
import androidx.fragment.app.Fragment

internal object HideLoadingAction : (Fragment) -> Unit {

    override fun invoke(host: Fragment) {
        val loadingFragment = getChildFragmentManagerOrNull(host)
            ?.findFragmentByTag("ai.moises.ui.loading.LoadingDialogFragment")
        (loadingFragment as? LoadingDialogFragment)?.dismiss()
    }
}
