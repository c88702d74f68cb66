/*
 * Posts the value of the new-paywall interactor's result to errorEvent.
 */
package ai.moises.ui.changeseparationoption

private suspend fun ChangeSeparationOptionViewModel.setupIsNewPaywallOnMobile() {
    val result = newPaywallInteractor()
    errorEvent.i(result.value)
}
