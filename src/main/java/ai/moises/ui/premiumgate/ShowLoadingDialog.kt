/*
 * Opens the loading dialog in the host fragment's child fragment manager, tagged so that
 * HideLoadingDialog can find and dismiss it.
 */
package ai.moises.ui.premiumgate

import ai.moises.extension.getChildFragmentManagerOrNull
import androidx.fragment.app.Fragment
import ai.moises.ui.loading.LoadingDialogFragment

internal object ShowLoadingDialog : Function1<Fragment, Unit> {
    override fun invoke(host: Fragment) {
        host.getChildFragmentManagerOrNull()?.let { fragmentManager ->
            val fragment = fragmentManager.findFragmentByTag("ai.moises.ui.loading.LoadingDialogFragment")
            // The tag check prevents stacking a second dialog when one is already showing.
            if (fragment == null) LoadingDialogFragment()
                .show(fragmentManager, "ai.moises.ui.loading.LoadingDialogFragment")
        }
    }
}
