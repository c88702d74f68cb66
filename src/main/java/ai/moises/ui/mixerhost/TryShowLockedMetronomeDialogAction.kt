/*
 * Posts to showMetronomeLockDialog false for a user with an active subscription, otherwise true
 * only when the metronome paywall has not been shown.
 */
package ai.moises.ui.mixerhost

// Shows the locked metronome dialog unless the user's subscription is active.
internal class TryShowLockedMetronomeDialogAction(
    private val viewModel: MixerHostViewModel
) {
    suspend fun invoke() {
        val dialogEvent = viewModel.showMetronomeLockDialog

        val currentUser = viewModel.currentUser
        if (currentUser != null) {
            val subscriptionActive = currentUser.subscriptionActive
            // A null user or a null subscription flag falls through to the paywall check.
            if (subscriptionActive == true) {
                dialogEvent.setValue(false)
                return
            }
        }

        val paywallShown = viewModel.isMetronomePaywallShown()
        val eventValue = !paywallShown
        dialogEvent.setValue(eventValue)
    }
}
