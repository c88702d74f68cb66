package ai.moises.ui.mixerhost

import ai.moises.data.model.PurchaseSource
import ai.moises.ui.common.paywalldialog.PaywallModalType

internal class MixerHostFragmentSetupSongSectionsLimitedFeature(
    private val mixerHostFragment: MixerHostFragment
) : () -> Unit {
    /**
     * Opens the song-section paywall from the sections banner, as the user's own tap (not automatic).
     */
    override fun invoke() {
        mixerHostFragment.openPaywall(
            PurchaseSource.SectionsBanner,
            PaywallModalType.SongSection,
            fromAutomatic = false
        )
    }
}
