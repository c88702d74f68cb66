/*
 * Opens an upgrade prompt on each observed Boolean: true shows the lyrics upgrade-to-premium
 * paywall modal via PaywallDialogLauncher.showOnce in the fragment's child manager, while false
 * shows the lyrics dialog via LyricsDialogHelper on the activity's support fragment manager.
 */
package ai.moises.ui.mixerlyrics

import ai.moises.ui.common.lyricsdisplay.dialog.LyricsDialogHelper
import ai.moises.ui.common.paywalldialog.PaywallDialogLauncher
import ai.moises.ui.common.paywalldialog.PaywallModalType
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer

class PaywallUpgradeObserver(
    private val fragment: MixerLyricsFragment,
    private val activity: FragmentActivity
) : Observer<Boolean> {
    override fun onChanged(isDemo: Boolean) {
        if (isDemo) {
            PaywallDialogLauncher.showOnce(
                fragment.childFragmentManager,
                PaywallModalType.LyricsUpgradeToPremiumClicked.instance,
                upgradeToPremiumPaywallAction(fragment),
            )
        } else {
            LyricsDialogHelper.show(
                activity,
                activity.supportFragmentManager,
                lyricsUpgradeAction(fragment),
            )
        }
    }
}
