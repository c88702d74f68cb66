/*
 * Shows the turn-on-notifications dialog on the host MainActivity when passed true, and confirming
 * calls enableNotification. False, or a host that is not a MainActivity, does nothing.
 */
package ai.moises.ui.trialbenefits

import ai.moises.ui.turnonnotificationsdialog.TurnOnNotificationsDialogLauncher

internal class TurnOnDialogObserver(
    private val fragment: TrialBenefitsContainerFragment
) : (Boolean) -> Unit {

    override fun invoke(showDialog: Boolean) {
        val mainActivity = fragment.mainActivity ?: return
        if (showDialog) {
            TurnOnNotificationsDialogLauncher.show(
                context = mainActivity,
                lifecycleOwner = mainActivity,
                fragmentManager = mainActivity.supportFragmentManager,
                onConfirmAction = { fragment.mainActivity?.enableNotification() }
            )
        }
    }
}
