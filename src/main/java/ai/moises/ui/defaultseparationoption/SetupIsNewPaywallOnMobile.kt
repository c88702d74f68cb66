/*
 * Copies the value returned by getNewPaywallMobileInteractor into separationEvent.
 */
package ai.moises.ui.defaultseparationoption

internal suspend fun DefaultSeparationOptionViewModel.setupIsNewPaywallOnMobile() {
    separationEvent.value = getNewPaywallMobileInteractor.invoke().value
}
