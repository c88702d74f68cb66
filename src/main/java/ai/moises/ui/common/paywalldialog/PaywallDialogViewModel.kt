package ai.moises.ui.common.paywalldialog

import ai.moises.domain.interactor.getcampaigninteractor.GetCampaignInteractor
import ai.moises.purchase.OfferingTier
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import resources.ResourceProvider

/**
 * Loads the campaign once, when created, and exposes the resulting dialog state. [modalType] is
 * carried into every state unchanged, even when null.
 */
class PaywallDialogViewModel(
    val modalType: PaywallModalType?,
    private val getCampaignInteractor: GetCampaignInteractor,
    val resourceProvider: ResourceProvider,
) : ViewModel() {
    /**
     * Holds no value until the campaign lookup finishes, so observers receive nothing before then.
     * The value is the campaign's paywall message for the modal type's tier (Pro, else Premium),
     * or null when there is no campaign.
     */
    private val mutableState: MutableLiveData<String?> = MutableLiveData()

    val state: LiveData<String?> = mutableState

    init {
        // The launch is cancelled if the view model is cleared first.
        viewModelScope.launch {
            val campaign = getCampaignInteractor()
            mutableState.value = campaign?.paywallMessage?.let {
                if (modalType?.offeringTier == OfferingTier.Pro) it.pro else it.premium
            }
        }
    }
}
