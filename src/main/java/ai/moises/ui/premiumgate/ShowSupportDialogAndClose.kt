/*
 * Shows a support dialog whose positive action opens the help center, then closes the premium gate
 * right away without waiting for the dialog to be answered.
 */
package ai.moises.ui.premiumgate

import ai.moises.ui.MainActivity
import ai.moises.ui.common.SupportDialog
import androidx.fragment.app.Fragment

internal class ShowSupportDialogAndClose(
    private val mainActivity: MainActivity,
    private val fragment: PremiumGateFragment,
) : Function1<Fragment, Unit> {
    override fun invoke(host: Fragment) {
        SupportDialog(context = mainActivity, positiveCallback = OpenHelpCenter).show()
        fragment.closeWithResult()
    }
}
