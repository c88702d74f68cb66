/*
 * Action that shows a support dialog on the main activity, wired to open a help URL through
 * WebViewLauncher, and then closes the trial benefits container without waiting for the dialog.
 */
package ai.moises.ui.trialbenefits

import ai.moises.ui.MainActivity
import ai.moises.ui.common.SupportDialog
import ai.moises.utils.WebViewLauncher

import androidx.fragment.app.Fragment

internal class ShowHelpDialogAction(
    private val activity: MainActivity,
    private val fragment: TrialBenefitsContainerFragment,
) : (Fragment) -> Unit {
    override fun invoke(trialBenefitsContainerFragment: Fragment) {
        SupportDialog(activity) {
            WebViewLauncher.openUrl("https://help.example")
        }.show()
        fragment.closeFragment()
    }
}
