/*
 * Builds a PremiumGateViewModel for the AndroidX ViewModelProvider by drawing each dependency from
 * the module held by the app component. The purchase source is fixed when the factory is built,
 * while every other dependency is resolved inside create, each time it is called.
 */
package ai.moises.ui.premiumgate

import ai.moises.data.model.PurchaseSource
import ai.moises.ui.AppComponent2
import ai.moises.ui.ComponentFactory
import ai.moises.ui.MainApplication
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
 * Holds only the component and a nullable purchase source. A null source is passed to the view
 * model unchanged.
 */
public class PremiumGateViewModelFactory(
    private val component: AppComponent2,
    private val purchaseSource: PurchaseSource?
) : ViewModelProvider.Factory
{
    // Always returns a PremiumGateViewModel whatever modelClass asks for, and the cast is
    // unchecked, so a ClassCastException surfaces only where the caller uses the result. Each
    // provider result is cast to a concrete type and would throw the same way on a mismatch.
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>) : T {
        // The module is read once per create call, and every provider, helper and database DAO
        // below comes from this same module.
        val module = component.componentProvider.module
        // Throws ClassCastException if the application context module holds any type other than
        // MainApplication. The result is used only to build PaymentSandboxLocalService.
        val application = module.applicationContextModule.value as MainApplication
        // The notification interactor and the sandbox service are constructed directly here
        // instead of coming from providers, so each create call makes new ones. The dispatcher is
        // always Dispatchers.IO.
        return PremiumGateViewModel(
            purchaseSource = purchaseSource,
            dispatcher = Dispatchers.IO,
            purchaseListener = module.purchaseManagerProvider.get() as PurchaseListener,
            userRepository = module.userRepositoryProvider.get() as UserMarker,
            refreshListsInteractor = ComponentFactory.paginationHandlersHolder(module),
            allActivityNotificationEnabled = IsAllActivityNotificationEnabledInteractorImpl(
                module.userPreferencesManager.get() as UserPreferencesManager,
                module.getDatabaseDao()
            ),
            paymentSandboxLocalService = PaymentSandboxLocalService(application),
            getUserOfferingInteractor = module.getUserOfferingInteractor.get() as UserOfferingMarker,
            featureConfigRepository = module.featureConfigRepositoryProvider.get() as FeatureConfigSource,
            getActiveABTestInteractor = module.getActiveABTestInteractor(),
            getCampaignInteractor = module.getCampaignInteractor.get() as GetCampaignInteractor,
            getDayOneOfferRemainingTime = ComponentFactory.getDayOneOfferRemainingTime(module),
            resourceProvider = module.resourceProvider()
        ) as T
    }
}
