/*
 * Shows a loading dialog in the host's child fragment manager. It does nothing when the host has
 * no such manager.
 */
package ai.moises.ui.restorepurchase

import ai.moises.extension.getChildFragmentManagerOrNull
import androidx.fragment.app.Fragment
import ai.moises.ui.loading.LoadingDialogFragment

internal object ShowLoadingCallback : (Fragment) -> Unit {
    override fun invoke(host: Fragment) {
        host.getChildFragmentManagerOrNull()?.let { manager ->
            if (manager.findFragmentByTag("ai.moises.ui.loading.LoadingDialogFragment") == null)
                LoadingDialogFragment().show(manager, "ai.moises.ui.loading.LoadingDialogFragment")
        }
    }
}
