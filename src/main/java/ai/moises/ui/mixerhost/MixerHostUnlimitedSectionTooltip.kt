package ai.moises.ui.mixerhost

import ai.moises.data.model.PurchaseSource
import ai.moises.ui.common.paywalldialog.PaywallModalType

internal class MixerHostUnlimitedSectionTooltip(private val fragment: MixerHostFragment) :
    () -> Unit {
    override fun invoke() {
        with(fragment.mixerHostViewModel) {
            // Cancels and clears the pending reset job, then hides the tooltip before the
            // paywall opens.
            delayedSectionJob?.cancel()
            delayedSectionJob = null
            _sectionLockedReached.value = false
        }
        fragment.openPaywall(PurchaseSource.SectionsBanner, PaywallModalType.SongSection, true)
    }
}
