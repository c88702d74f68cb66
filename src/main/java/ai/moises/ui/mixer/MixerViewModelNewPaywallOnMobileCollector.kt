/*
 * Fetches the paywall flag once and passes its value to newPaywallLiveData.i.
 */
package ai.moises.ui.mixer

internal suspend fun MixerViewModel.collectNewPaywallOnMobile() {
    val value = paywallFlagSource.fetch().value
    newPaywallLiveData.i(value)
}
