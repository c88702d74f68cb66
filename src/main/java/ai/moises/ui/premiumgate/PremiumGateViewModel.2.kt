package ai.moises.ui.premiumgate

import ai.moises.R
import ai.moises.analytics.AnalyticsManager
import ai.moises.analytics.NamedAnalyticsEvent
import ai.moises.analytics.NewPaywallAbTestEvent
import ai.moises.analytics.PriceSubscriptionPurchasedAbTestEvent
import ai.moises.analytics.SubscriptionPurchasedEvent
import ai.moises.analytics.TrialSubscriptionPurchasedAbTestEvent
import ai.moises.data.dao.EffectItemBinding
import ai.moises.data.model.PurchaseSource
import ai.moises.data.remoteconfig.RemoteConfigFlags
import ai.moises.data.repository.featureconfigrepository.FeatureConfigSource
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.data.repository.userrepository.UserRepositoryFactory
import ai.moises.data.sharedpreferences.userstore.UserSharedPreferencesImpl
import ai.moises.domain.interactor.getactiveabtest.ActiveAbTestPrice
import ai.moises.domain.interactor.getactiveabtest.ActiveAbTestTrial
import ai.moises.domain.interactor.getactiveabtest.GetActiveABTestInteractorImpl
import ai.moises.domain.interactor.getcampaigninteractor.GetCampaignInteractor
import ai.moises.domain.interactor.getdayoneofferremainingtime.GetDayOneOfferRemainingTimeImpl
import ai.moises.domain.interactor.getuserofferinginteractor.UserOfferingMarker
import ai.moises.domain.interactor.isallactivitynotificationenabledinteractor.IsAllActivityNotificationEnabledInteractorImpl
import ai.moises.purchase.Offering2
import ai.moises.purchase.PurchaseListener
import ai.moises.purchase.PurchaseOffering
import ai.moises.purchase.PurchaseOfferingType
import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import campaign.Campaign
import com.google.crypto.tink.shaded.protobuf.D0_2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import payment.PaymentSandboxLocalService
import resources.ResourceProvider

/**
 * remoteConfigClient defaults to the shared instance. purchaseListener may be null.
 */
internal class PremiumGateViewModel(
    private val purchaseSource: PurchaseSource?,
    private val dispatcher: CoroutineDispatcher,
    private val purchaseListener: PurchaseListener?,
    private val userRepository: UserMarker,
    private val remoteConfigClient: RemoteConfigFlags = RemoteConfigFlags.instance,
    private val refreshListsInteractor: EffectItemBinding,
    private val allActivityNotificationEnabled: IsAllActivityNotificationEnabledInteractorImpl,
    private val paymentSandboxLocalService: PaymentSandboxLocalService,
    private val getUserOfferingInteractor: UserOfferingMarker,
    private val featureConfigRepository: FeatureConfigSource,
    private val getActiveABTestInteractor: GetActiveABTestInteractorImpl,
    private val getCampaignInteractor: GetCampaignInteractor,
    private val getDayOneOfferRemainingTime: GetDayOneOfferRemainingTimeImpl,
    private val resourceProvider: ResourceProvider
) : ViewModel()
{
    /**
     * Read by updatePurchaseButton, so it must be set before that runs. The default false gives
     * the phone label and arrow.
     */
    internal var isTablet: Boolean = false

    private var offering: Offering2? = null

    /**
     * Reading this before assignment throws UninitializedPropertyAccessException.
     */
    internal lateinit var benefitItems: List<*>

    /**
     * This stays uninitialized if getCampaignInteractor fails, so check ::campaign.isInitialized
     * before reading it.
     */
    internal lateinit var campaign: Campaign

    private suspend fun setupCampaign()
    {
        // runCatching swallows every exception, including CancellationException, so cancellation
        // does not propagate from this call.
        runCatching {
            campaign = getCampaignInteractor()
        }
    }

    private var campaignJob: Job? = null

    /**
     * YEARLY is preselected, matching the initial button text in _uiState.
     */
    private var offeringType: PurchaseOfferingType = PurchaseOfferingType.YEARLY
    private val _liveData: MutableLiveData<PremiumGateUIState> = MutableLiveData()
    val liveData: MutableLiveData<PremiumGateUIState> = _liveData

    /**
     * Shown before offers load: 3 benefit columns, no items, free trial off, and the yearly phone
     * label with no end drawable until updatePurchaseButton runs.
     */
    private val _uiState = MutableStateFlow(
        PremiumGateUIState(
            1,
            true,
            true,
            R.string.premiumgate_lyrics_title,
            false,
            BenefitsUIState(spanCount = 3, items = listOf(), isFreeTrialEnabled = false),
            PurchaseButtonData(textRes = R.string.premiumgate_lyrics_button, drawableEndRes = 0),
            null,
            null,
            null,
            "",
        )
    )
    val uiState : StateFlow<PremiumGateUIState> = _uiState

    init
    {
        // The three launches run independently with no ordering between them. The first two use
        // viewModelScope's default dispatcher and only the disclaimer uses the injected one. All
        // are cancelled when the view model is cleared.
        viewModelScope.launch { 
            fetchOffers()
         }
        viewModelScope.launch { sendViewedPricingPageEvent() }
        viewModelScope.launch(dispatcher) { setupGroupPlanDisclaimerText() }
    }

    /**
     * Nothing is registered unless both offering and purchaseSource are non-null. The order is the
     * generic purchase event, the free-trial event, the A/B conversion event, and then the paywall
     * test event.
     */
    private suspend fun triggerPurchaseEvents(offering: PurchaseOffering?)
    {
        if (offering != null && purchaseSource != null)
        {
            AnalyticsManager.instance.register(
                SubscriptionPurchasedEvent(
                    type = offering.purchaseOfferingKey.purchaseOfferingType,
                    tier = offering.purchaseOfferingKey.purchaseOfferingTier,
                    revenueCatType = D0_2.m(offering),
                    isFreeTrial = offering.isFreeTrial,
                    purchaseSource = purchaseSource,
                    installationInfo = UserSharedPreferencesImpl.instance?.getInstallationInfo(),
                    rawPrice = offering.price,
                    currencyCode = offering.currency
                )
            )

            if (offering.isFreeTrial)
            {
                AnalyticsManager.instance.register(NamedAnalyticsEvent(purchaseSource))
            }

            triggerPurchaseConversionEventIfNeeded()
            AnalyticsManager.instance.register(NewPaywallAbTestEvent.AB_TEST_NEW_PAYWALL)
        }
    }

    private suspend fun updateUser()
    {
        // A failed refresh is ignored, and the existing user data stays in place.
        runCatching {
            UserRepositoryFactory.refreshUser(userRepository)
        }
    }

    companion object
    {
        // Short screens show fewer benefit columns
        fun spanCount(): Int
        {
            // System metrics give height in dp as pixels divided by density. For example, 1920 px
            // at 3.0 is 640 dp, giving 4 columns, while 1280 px at 2.5 is 512 dp, giving 3.
            val resources = Resources.getSystem()
            val screenHeight = resources.displayMetrics.heightPixels / resources.displayMetrics.density

            return if (screenHeight < 600.0f) 3 else 4
        }
    }

    /**
     * Returns false when offerings are not loaded or the entry is missing.
     */
    private fun isMonthlyPromotional() : Boolean = monthlyPurchaseOffering()?.isPromotionalPrice == true

    private fun isYearlyPromotional() : Boolean = yearlyPurchaseOffering()?.isPromotionalPrice == true

    /**
     * Null until offering is set, or when there is no MONTHLY entry.
     */
    private fun monthlyPurchaseOffering(): PurchaseOffering? =
        offering?.subscriptionOfferings?.get(PurchaseOfferingType.MONTHLY)?.purchaseOffering

    private fun yearlyPurchaseOffering(): PurchaseOffering? =
        offering?.subscriptionOfferings?.get(PurchaseOfferingType.YEARLY)?.purchaseOffering

    /**
     * Only the Trial and Price tests register an event. Any other result registers nothing.
     */
    private suspend fun triggerPurchaseConversionEventIfNeeded() : Unit =
        getActiveABTestInteractor().let {
            when
            {
                it == ActiveAbTestTrial ->
                {
                    AnalyticsManager.instance.register(TrialSubscriptionPurchasedAbTestEvent.AB_TEST_TRIAL_SUBSCRIPTION_PURCHASED)
                }

                it == ActiveAbTestPrice ->
                {
                    AnalyticsManager.instance.register(PriceSubscriptionPurchasedAbTestEvent.AB_TEST_PRICE_SUBSCRIPTION_PURCHASED)
                }
            }
        }

    private fun updateCampaign(title: String?, isVisible: Boolean)
    {
        // Replaces the whole campaign state. A null title is kept as is.
        _uiState.update { currentState ->
            currentState.copy(
                campaign = Campaign2(
                    isVisible = isVisible,
                    title = title
                )
            )
        }
    }

    private fun updatePurchaseButton()
    {
        // As an expression, this when must cover every PurchaseOfferingType, so a new type needs a
        // label here.
        val textRes = when (offeringType)
        {
            PurchaseOfferingType.MONTHLY -> 2132017377
            PurchaseOfferingType.YEARLY -> if (isTablet) 2132018679 else R.string.premiumgate_lyrics_button
        }

        // On tablets, 0 means no end drawable.
        val drawableEndRes = if (isTablet) 0 else R.drawable.ic_arrow_forward_24dp

        _uiState.update { currentState ->
            currentState.copy(purchaseButton = PurchaseButtonData(textRes = textRes, drawableEndRes = drawableEndRes))
        }
    }

    private fun updateSelectedTab(selectedTab: Int)
    {
        // update retries when the state changes concurrently, so writes from different coroutines
        // do not drop each other's fields.
        _uiState.update { currentState ->
            currentState.copy(selectedTab = selectedTab)
        }
    }

}
