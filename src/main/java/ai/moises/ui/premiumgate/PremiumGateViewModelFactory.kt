package ai.moises.ui.premiumgate

import ai.moises.data.model.PurchaseSource
import ai.moises.ui.AppComponent
import ai.moises.ui.AppModule
import ai.moises.purchase.PurchaseListener
import ai.moises.utils.UserPreferencesManager
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.data.repository.featureconfigrepository.FeatureConfigSource
import ai.moises.domain.interactor.getuserofferinginteractor.UserOfferingMarker
import ai.moises.domain.interactor.getcampaigninteractor.GetCampaignInteractor
import ai.moises.domain.interactor.isallactivitynotificationenabledinteractor.IsAllActivityNotificationEnabledInteractorImpl
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.Dispatchers
import payment.PaymentSandboxLocalService

/**
 * Builds PremiumGateViewModel from the shared module. A null purchaseSource is passed through, and
 * the view model then registers no purchase analytics events.
 */
public class PremiumGateViewModelFactory(
    private val component: AppComponent,
    private val purchaseSource: PurchaseSource?
) : ViewModelProvider.Factory
{
    // Always returns a PremiumGateViewModel whatever modelClass asks for, and the cast is
    // unchecked, so a ClassCastException surfaces only where the caller uses the result. Each
    // provider result is cast to a concrete type and would throw the same way on a mismatch.
    // checkNotNull throws IllegalStateException if the dispatcher is null.
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>) : T =
        PremiumGateViewModel(
            purchaseSource = purchaseSource,
            dispatcher = checkNotNull(Dispatchers.c),
            purchaseListener = component.componentProvider.module.purchaseListenerProvider.get() as PurchaseListener,
            userRepository = component.componentProvider.module.userRepositoryProvider.get() as UserMarker,
            refreshListsInteractor = AppModule.getPlaylistTaskDao2(component.componentProvider.module),
            allActivityNotificationEnabled = IsAllActivityNotificationEnabledInteractorImpl(
                component.componentProvider.module.userPreferencesManagerProvider.get() as UserPreferencesManager,
                component.componentProvider.module.getDatabaseDao()
            ),
            paymentSandboxLocalService = component.componentProvider.module.paymentSandboxLocalServiceProvider.get() as PaymentSandboxLocalService,
            getUserOfferingInteractor = component.componentProvider.module.getUserOfferingInteractorProvider.get() as UserOfferingMarker,
            featureConfigRepository = component.componentProvider.module.featureConfigRepositoryProvider.get() as FeatureConfigSource,
            getActiveABTestInteractor = component.componentProvider.module.getActiveAbTestInteractor(),
            getCampaignInteractor = component.componentProvider.module.getCampaignInteractorProvider.get() as GetCampaignInteractor,
            getDayOneOfferRemainingTime = AppModule.getGetDayOneOfferRemainingTimeInteractor(component.componentProvider.module),
            resourceProvider = component.componentProvider.module.getStringProvider()
        ) as T
}
