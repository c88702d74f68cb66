/*
 * Dismisses the loading dialog that ShowLoadingDialog opened, finding it by the same tag in the
 * host fragment's child fragment manager.
 */
package ai.moises.ui.premiumgate

import ai.moises.extension.getChildFragmentManagerOrNull
import androidx.fragment.app.Fragment
import ai.moises.ui.loading.LoadingDialogFragment

internal object HideLoadingDialog : Function1<Fragment, Unit> {
    /**
     * Does nothing when there is no child manager or no dialog with that tag.
     */
    override fun invoke(host: Fragment) {
        (
            host.getChildFragmentManagerOrNull()
                ?.findFragmentByTag("ai.moises.ui.loading.LoadingDialogFragment") as? LoadingDialogFragment
        )?.dismiss()
    }
}
