/*
 * Forwards the new-paywall-on-mobile flag to the chords view, and a null value throws at the
 * non-null assertion.
 */
package ai.moises.ui.mixer

internal class ChordsIsNewPaywallOnMobileAction(
    private val fragment: MixerFragment
) : Function1<Boolean?, Unit> {

    override fun invoke(isNewPaywall: Boolean?) {
        fragment.viewBinding.chordsView.setNewPaywallOnMobile(isNewPaywall!!)
    }
}
