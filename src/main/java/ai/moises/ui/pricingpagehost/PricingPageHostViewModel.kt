/*
 * Decides once, at creation, whether the host shows the trial page or the regular pricing page,
 * and publishes the choice through uiState. The init coroutine takes the first emission of the
 * offering flow and checks whether the Premium offering has a free trial. While that read is
 * pending, a side coroutine posts a loading state after one second if no state exists yet.
 */
package ai.moises.ui.pricingpagehost

import ai.moises.analytics.AnalyticsUtils
import ai.moises.data.model.PurchaseSource
import ai.moises.domain.interactor.getcampaigninteractor.GetCampaignInteractor
import ai.moises.domain.interactor.getfeatureconfigasyncinteractor.GetFeatureConfigAsyncInteractor
import ai.moises.domain.interactor.getuserofferinginteractor.GetUserOfferingInteractor
import ai.moises.domain.interactor.getuserofferinginteractor.GetUserOfferingInteractorImpl
import ai.moises.purchase.OfferingTier
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

internal class PricingPageHostViewModel(
    private val getUserOfferingInteractor: GetUserOfferingInteractor,
    getCampaignInteractor: GetCampaignInteractor,
    getFeatureConfigAsyncInteractor: GetFeatureConfigAsyncInteractor
) : ViewModel() {
    /**
     * Stays null until the delayed loading state or the final page type is set, and the loading
     * check relies on that null.
     */
    private val _uiState: MutableLiveData<PricingPageHostUIState> = MutableLiveData()
    val uiState: LiveData<PricingPageHostUIState> = _uiState
    var purchaseSource: PurchaseSource? = null

    init {
        viewModelScope.launch {
            val pricingPageType = getPricingPageType()
            _uiState.value = PricingPageHostUIState(false, pricingPageType)
        }
    }

    private suspend fun getPricingPageType(): PricingPageType {
        val hasTrial = getHasTrial()
        return if (hasTrial) PricingPageType.Trial else PricingPageType.PricingPage
    }

    private suspend fun getHasTrial(): Boolean {
        // An error in the flow is logged and ends it without an emission, so firstOrNull gives
        // null and the result falls back to false.
        val offerings = (getUserOfferingInteractor as GetUserOfferingInteractorImpl).offeringFlow
            .catch { exception: Throwable -> AnalyticsUtils.logThrowable("getInstance(...)", exception) }
            .onStart {
                // Shows the loading state only if no state arrived within a second
                viewModelScope.launch {
                    delay(1000L)
                    if (_uiState.value == null) {
                        _uiState.value = PricingPageHostUIState(true, null)
                    }
                }
            }
            .firstOrNull() ?: return false

        // With no Premium offering, find yields null and the comparison gives false.
        return offerings.find { offering ->
            offering.offeringTier == OfferingTier.Premium
        }?.hasFreeTrial == true
    }
}
