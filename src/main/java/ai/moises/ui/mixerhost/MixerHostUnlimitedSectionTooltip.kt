package ai.moises.ui.mixerhost

import ai.moises.data.model.PurchaseSource
import ai.moises.ui.common.paywalldialog.PaywallModalType

internal class MixerHostUnlimitedSectionTooltip(private val fragment: MixerHostFragment) :
    () -> Unit {
    override fun invoke() {
        with(fragment.mixerHostViewModel) {
            // Cancels and clears the pending tooltip job, then hides the tooltip before the
            // paywall opens.
            unlimitedSectionTooltipJob?.cancel()
            unlimitedSectionTooltipJob = null
            unlimitedSectionTooltipVisible.i(false)
        }
        fragment.showPaywall(PurchaseSource.SectionsBanner, PaywallModalType.SongSection, true)
    }
}
