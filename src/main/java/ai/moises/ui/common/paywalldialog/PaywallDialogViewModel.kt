package ai.moises.ui.common.paywalldialog

import ai.moises.domain.interactor.getcampaigninteractor.GetCampaignInteractor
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
     */
    private val mutableState: MutableLiveData<PaywallDialogState> = MutableLiveData()

    val state: LiveData<PaywallDialogState> = mutableState

    init {
        // Error and NoCampaign map to the same state, so a failed lookup still shows the dialog
        // without a campaign. The launch is cancelled if the view model is cleared first.
        viewModelScope.launch {
            mutableState.value = when (val campaign = getCampaignInteractor())
            {
                is GetCampaignInteractor.Result.Error ->
                    PaywallDialogState.NoCampaign(modalType = modalType)

                is GetCampaignInteractor.Result.NoCampaign ->
                    PaywallDialogState.NoCampaign(modalType = modalType)

                is GetCampaignInteractor.Result.Success ->
                    PaywallDialogState.Content(
                        modalType = modalType,
                        campaign = campaign.value,
                        campaignPillTextMapped = campaign.value.formatCampaignPillText(
                            resourceProvider = resourceProvider
                        )
                    )
            }
        }
    }
}
