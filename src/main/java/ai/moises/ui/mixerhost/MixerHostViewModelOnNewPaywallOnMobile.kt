/*
 * Publishes whether the new paywall applies on mobile to LiveData.
 */
package ai.moises.ui.mixerhost

@Suppress("WRAPPING_FUNCTION_BODY")
internal fun MixerHostViewModel.onNewPaywallOnMobile(isNewPaywall: Boolean) = isNewPaywallOnMobileLiveData.setValue(
    isNewPaywall
)
