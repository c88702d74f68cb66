package ai.moises.ui.mixerhost

import ai.moises.data.model.PurchaseSource
import ai.moises.ui.common.paywalldialog.PaywallModalType

internal class MixerHostFragmentSetupSongSectionsLimitedFeature(
    private val mixerHostFragment: MixerHostFragment
) : () -> Unit {
    /**
     * Opens the song-section paywall from the sections banner, without the add-on purchase option.
     */
    override fun invoke() {
        mixerHostFragment.showPaywall(
            PurchaseSource.SectionsBanner,
            PaywallModalType.SongSection,
            addOnPurchase = false
        )
    }
}
