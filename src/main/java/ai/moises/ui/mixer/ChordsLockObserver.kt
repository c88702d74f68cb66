/*
 * Shows either a paywall or a limited-feature dialog when the chords lock state is pushed to this
 * observer, then logs a paywall hit. Both paths use the chords banner as the purchase source.
 */
package ai.moises.ui.mixer

import ai.moises.R
import ai.moises.analytics.AnalyticsManager
import ai.moises.analytics.PaywallHitEvent
import ai.moises.data.model.PurchaseSource
import ai.moises.extension.doWhenFragmentResumed
import ai.moises.ui.common.paywalldialog.PaywallDialogLauncher
import ai.moises.ui.common.paywalldialog.PaywallModalType
import androidx.lifecycle.Observer

class ChordsLockObserver(
    private val fragment: MixerFragment,
    private val isLimited: Boolean,
) : Observer<Boolean> {
    override fun onChanged(value: Boolean): Unit = with(fragment) {
        val source = PurchaseSource.ChordsBanner
        // A true value shows the paywall modal through showOnce and runs LockedBeatsPremiumAction
        // when it fires. A false value waits until the fragment is resumed and then opens the
        // limited-feature dialog with the chords message.
        if (value) {
            PaywallDialogLauncher.showOnce(
                childFragmentManager,
                PaywallModalType.ChordsLockIconClicked,
            ) {
                LockedBeatsPremiumAction(fragment, source)()
            }
        } else {
            // Deferring to the resumed state keeps the dialog from being opened while the fragment
            // is not in the foreground.
            doWhenFragmentResumed {
                LimitedFeatureDialogAction(
                    R.string.download_services_dialog_chords_feature,
                    fragment,
                    source,
                )(this)
            }
        }
        // The paywall hit is logged on both paths; the second argument comes from the constructor,
        // not from value.
        AnalyticsManager.instance.register(
            PaywallHitEvent(source, isLimited),
        )
    }
}
