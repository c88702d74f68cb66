/*
 * Drives a paywall screen. On creation it loads the user's offerings, picks a tier, and publishes
 * purchase status through the purchaseState LiveData and screen content through the uiState
 * StateFlow. fetchOffers chooses the tier. filterOfferingsByTier then fixes the shown offering and
 * its free-trial flag, updates the purchase button, waits for the campaign to load, and either
 * sets the campaign header from the campaign's label or starts the Day 1 discount header job.
 * Several steps run in helper classes that are built with this view model and launched in its
 * scope. Purchase availability is exposed as a one-shot flow, and analytics events are registered
 * after a purchase.
 */
package ai.moises.ui.premiumgate

import ai.moises.R
import ai.moises.analytics.AnalyticsManager
import ai.moises.analytics.AnalyticsUtils
import ai.moises.analytics.FreeTrialStartedEvent
import ai.moises.analytics.NewPaywallAbTestEvent
import ai.moises.analytics.PriceSubscriptionPurchasedAbTestEvent
import ai.moises.analytics.SubscriptionPurchasedEvent
import ai.moises.analytics.TrialSubscriptionPurchasedAbTestEvent
import ai.moises.data.dao.RefreshListsInteractor
import ai.moises.data.model.PurchaseSource
import ai.moises.data.model.PurchaseState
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
import ai.moises.purchase.Offering
import ai.moises.purchase.OfferingTier
import ai.moises.purchase.PromotionType
import ai.moises.purchase.PurchaseListener
import ai.moises.purchase.PurchaseManagerError
import ai.moises.purchase.PurchaseOffering
import ai.moises.purchase.PurchaseOfferingType
import android.content.res.Resources
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.paywall.model.Campaign
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import payment.PaymentSandboxLocalService
import resources.ResourceProvider

/**
 * remoteConfigClient defaults to RemoteConfigFlags.instance; every other dependency must be passed
 * in.
 */
class PremiumGateViewModel(
    internal val purchaseSource: PurchaseSource?,
    internal val dispatcher: CoroutineDispatcher,
    internal val purchaseListener: PurchaseListener?,
    internal val userRepository: UserMarker,
    internal val remoteConfigClient: RemoteConfigFlags = RemoteConfigFlags.instance,
    internal val refreshListsInteractor: RefreshListsInteractor,
    internal val allActivityNotificationEnabled: IsAllActivityNotificationEnabledInteractorImpl,
    internal val paymentSandboxLocalService: PaymentSandboxLocalService,
    internal val getUserOfferingInteractor: UserOfferingMarker,
    internal val featureConfigRepository: FeatureConfigSource,
    internal val getActiveABTestInteractor: GetActiveABTestInteractorImpl,
    internal val getCampaignInteractor: GetCampaignInteractor,
    internal val getDayOneOfferRemainingTime: GetDayOneOfferRemainingTimeImpl,
    internal val resourceProvider: ResourceProvider
) : ViewModel() {

    /**
     * Each tab links a tier to its title and to the index written into uiState's selectedTab.
     * fetchOffers looks up the tab by tier with first, which throws when no entry has that tier.
     */
    enum class OfferingTabItem(
        @StringRes val titleRes: Int,
        val level: Int,
        val offeringTier: OfferingTier
    ) {
        /**
         * level is the tab index passed to setSelectedTab.
         */
        Premium(R.string.premium_gate_offer_premium_title, 0, OfferingTier.Premium),
        Pro(R.string.premium_gate_offer_pro_title, 1, OfferingTier.Pro);

    }

    /**
     * Stays null until fetchOffers collects a loaded list. It also stays null when the flow fails
     * or ends without one.
     */
    internal var offerings: List<Offering>? = null
    /**
     * Written through value, which needs the main thread that viewModelScope uses by default. It
     * gets OfferingError for load or tier failures and OfferingsSuccess once an offering is shown.
     */
    internal val purchaseState = MutableLiveData<PurchaseState>()
    /** Null until getCampaignInteractor returns one, and when it fails. */
    internal var campaign: Campaign? = null
    /**
     * Only one Day 1 header job is kept; it is cancelled before a replacement starts, so a
     * previous offering's job does not keep running.
     */
    private var day1Job: Job? = null
    /**
     * Set only after the chosen tier's offering passes the non-empty check. The monthly and yearly
     * lookups below read it and return null while it is null.
     */
    internal var offering: Offering? = null
    /**
     * Copied from the shown offering so isTrialActive can answer without touching offering.
     */
    private var hasFreeTrial: Boolean = false

    private fun fetchOffers() {
        viewModelScope.launch {
            // The first list without the placeholder offering is the loaded one. If the flow fails,
            // catch posts the error and the result is null, which the check below also treats as an
            // error.
            offerings = getUserOfferingInteractor.offeringFlow
                .catch { e ->
                    AnalyticsUtils.logThrowable("getInstance(...)", e)
                    purchaseState.value = PurchaseState.OfferingError(
                        PurchaseManagerError(message = e.message.orEmpty())
                    )
                }
                .firstOrNull { loaded -> loaded.none { it == Offering.EMPTY } }
            // Any purchase source in this list forces the Pro tier, whatever offerings were
            // loaded.
            val excludedOfferings =
                arrayListOf(PurchaseSource.StemBlockedPro).also {
                    it.addAll(PurchaseSource.blockedSources)
                    it.addAll(
                        listOf(
                            PurchaseSource.StemsDialogueMusicEffectsHiFiOperationType,
                            PurchaseSource.DefaultSeparationDialogueMusicEffectsHiFiOperationType,
                            PurchaseSource.ChangeSeparationDialogueMusicEffectsHiFiOperationType,
                            PurchaseSource.StemsKickSnareTomsHatCymbalsOtherDrumsOtherKitHiFiOperationType,
                            PurchaseSource.DefaultSeparationKickSnareTomsHatCymbalsOtherDrumsOtherKitHiFiOperationType,
                            PurchaseSource.ChangeSeparationKickSnareTomsHatCymbalsOtherDrumsOtherKitHiFiOperationType
                        )
                    )
                    it.add(PurchaseSource.TimeLimitationProPaywall)
                }
            // Otherwise the tier with the lowest priority value among offerings that have
            // subscriptions is chosen. For example, Premium at priority 1 and Pro at priority 2
            // selects Premium; no such offering gives null.
            val selectedOfferingTier =
                if (excludedOfferings.contains(purchaseSource)) {
                    OfferingTier.Pro
                } else {
                    offerings
                        ?.filter { it.subscriptionOfferings.values.isNotEmpty() }
                        ?.minByOrNull { it.offeringTier.priority }
                        ?.offeringTier
                }

            // A forced Pro tier still ends here when offerings is null or empty. This also covers
            // the null left by a failed flow, after catch has already posted its error.
            if (offerings.isNullOrEmpty() || selectedOfferingTier == null) {
                purchaseState.value = PurchaseState.OfferingError(
                    PurchaseManagerError(messageRes = R.string.generic_error)
                )
                return@launch
            }

            // This call launches its own coroutine and returns at once, so the tab below is
            // selected before offering is set.
            filterOfferingsByTier(selectedOfferingTier)

            // first throws if no tab carries the selected tier.
            OfferingTabItem.entries
                .first { it.offeringTier == selectedOfferingTier }
                .let {
                    setSelectedTab(it.level)
                }
            // Runs in a separate coroutine, so its failure or delay does not hold up this one.
            viewModelScope.launch {
                PremiumGateViewModelShowOfferingTierTab(this@PremiumGateViewModel).invokeSuspend()
            }
        }
    }

    /**
     * On failure it posts an error and leaves offering and hasFreeTrial at their previous values.
     */
    internal fun filterOfferingsByTier(offeringTier: OfferingTier) {
        viewModelScope.launch {
            // when the offering is invalid, we should show the error message
            val offering =
                offerings
                    ?.find { it.offeringTier == offeringTier }
                    ?.takeIf { it.subscriptionOfferings.isNotEmpty() }
            // Null when no offering has the tier, or when that tier's offering has no
            // subscriptions.
            if (offering == null) {
                purchaseState.value = PurchaseState.OfferingError(
                    PurchaseManagerError(messageRes = R.string.generic_error)
                )
                return@launch
            }

            this@PremiumGateViewModel.offering = offering
            hasFreeTrial = offering.hasFreeTrial
            // The button is updated before OfferingsSuccess is posted.
            updatePrices()
            viewModelScope.launch {
                // The A/B price event is sent with the key of the offering just selected.
                PremiumGateViewModelTriggerABTestPriceEventIfNeeded(this@PremiumGateViewModel, offering.key.value)(this)
            }
            purchaseState.value = PurchaseState.OfferingsSuccess

            viewModelScope.launch {
                PremiumGateViewModelUpdateUIState(this@PremiumGateViewModel)(this)
            }
            // Suspends until the campaign job finishes, so the campaign check below sees the
            // result loaded for this offering.
            syncOfferingState()

            // The Day 1 discount header is set up after the main offering has updated the UI.
            if (campaign == null) {
                // The Day 1 header is only considered when no campaign exists, and only when one
                // of the plans has the Day1Discount promotion.
                offering.subscriptionOfferings.values
                    .find {
                        it.purchaseOffering.promotionType == PromotionType.Day1Discount
                    }
                    ?.let {
                        day1Job?.cancel()
                        // The header job runs on the injected dispatcher rather than the main one.
                        day1Job = viewModelScope.launch(dispatcher) { PremiumGateViewModelSetupDay1DiscountHeader(this@PremiumGateViewModel).invokeSuspend() }
                    }
            } else {
                // When only Pro has subscriptions or the offering has a trial, updatePriceLabel
                // gets a null title and hides the campaign header.
                val showOnlyPrice = isProOnly() || isTrialActive()
                updatePriceLabel(
                    userEligibilityText = this@PremiumGateViewModel.offering?.offeringTier?.let { campaign?.offerLabel?.get(it) },
                    showOnlyPrice = showOnlyPrice
                )
            }
        }
    }

    /**
     * Emits one value and then closes: false when there is no current user or on error, true on
     * success. With no purchaseListener nothing is emitted and the flow stays open until its
     * collector is cancelled.
     */
    fun getIsPurchaseAvailable(): Flow<Boolean> = callbackFlow {
        val userId = userRepository.getCurrentUserId()
        if (userId == null) {
            trySendBlocking(false)
            close()
            return@callbackFlow
        }
        purchaseListener?.isPurchaseAvailable(
            userId,
            {
                trySendBlocking(true)
                close()
            },
            { error ->
                "Purchase Error: [\$${error.code}] -> ${error.message} "
                    .takeIf { !it.isBlank() }
                    ?.let { FirebaseCrashlytics.getInstance().log(it) }
                // The error is logged to Crashlytics before false is sent.
                trySendBlocking(false)
                close()
            }
        )
        // callbackFlow requires awaitClose; without it the flow throws IllegalStateException when
        // the builder block returns. Here it suspends until one of the callbacks calls close.
        awaitClose()
    }

    /**
     * Read by updatePurchaseButton each time it runs, so it must be set before the button is
     * updated.
     */
    internal var isTablet: Boolean = false


    /**
     * Reading this before assignment throws UninitializedPropertyAccessException.
     */
    internal lateinit var benefitItems: List<*>


    /**
     * A failing interactor is swallowed, and campaign then keeps whatever value it already had.
     */
    private suspend fun setupCampaign()
    {
        runCatching {
            campaign = getCampaignInteractor()
        }
    }

    private var campaignJob: Job? = null

    /**
     * YEARLY by default; it selects the purchase button label.
     */
    internal var offeringType: PurchaseOfferingType = PurchaseOfferingType.YEARLY
    private val _liveData: MutableLiveData<PremiumGateUIState> = MutableLiveData()
    /**
     * Exposes the same object as _liveData, so holders can also write to it.
     */
    val liveData: MutableLiveData<PremiumGateUIState> = _liveData

    /**
     * The starting state before offerings load. It has no campaign, an empty benefits list showing
     * three items, and the yearly button with no end drawable.
     */
    internal val _uiState = MutableStateFlow(
        PremiumGateUIState(
            1,
            true,
            true,
            R.string.premiumgate_lyrics_title,
            false,
            BenefitsUIState(items = listOf(), showHeader = false, displaySize = 3),
            PurchaseButtonData(R.string.premiumgate_lyrics_button, 0),
            null,
            null,
            null,
            "",
        )
    )
    val uiState : StateFlow<PremiumGateUIState> = _uiState

    /**
     * The three coroutines are independent, so nothing here orders the offer load against the
     * pricing event or the disclaimer setup.
     */
    init
    {
        viewModelScope.launch { 
            fetchOffers()
         }
        viewModelScope.launch { sendViewedPricingPageEvent() }
        // The group plan disclaimer is set up on the injected dispatcher.
        viewModelScope.launch(dispatcher) { PremiumGateViewModelSetupGroupPlanDisclaimerText(this@PremiumGateViewModel).invokeSuspend() }
    }

    /**
     * Nothing is registered when either the offering or purchaseSource is null.
     */
    internal suspend fun triggerPurchaseEvents(offering: PurchaseOffering?)
    {
        if (offering != null && purchaseSource != null)
        {
            AnalyticsManager.instance.register(
                SubscriptionPurchasedEvent(
                    subscriptionType = offering.purchaseOfferingKey.purchaseOfferingType,
                    subscriptionPlan = offering.purchaseOfferingKey.purchaseOfferingTier,
                    promotionName = offering.promotionType?.name,
                    isTrial = offering.isFreeTrial,
                    source = purchaseSource,
                    installationInfo = UserSharedPreferencesImpl.instance?.getInstallationInfo(),
                    revenue = offering.price,
                    revenueCurrency = offering.currency
                )
            )

            if (offering.isFreeTrial)
            {
                AnalyticsManager.instance.register(FreeTrialStartedEvent(purchaseSource))
            }

            // Suspends while the active A/B test is fetched, before the paywall event is
            // registered.
            triggerPurchaseConversionEventIfNeeded()
            AnalyticsManager.instance.register(NewPaywallAbTestEvent.AB_TEST_NEW_PAYWALL)
        }
    }

    /**
     * Refresh failures are swallowed, so callers cannot tell whether the user was updated.
     */
    internal suspend fun updateUser()
    {
        runCatching {
            UserRepositoryFactory.refreshUser(userRepository)
        }
    }

    companion object
    {
        // Short screens show fewer benefit columns
        fun spanCount(): Int
        {
            // Resources.getSystem gives whole-display metrics, not the window's.
            val resources = Resources.getSystem()
            // The height is in dp. For example, 1600 px at density 3.0 is about 533 dp, giving 3
            // columns; 2400 px at 2.75 is about 873 dp, giving 4.
            val screenHeight = resources.displayMetrics.heightPixels / resources.displayMetrics.density

            return if (screenHeight < 600.0f) 3 else 4
        }
    }

    /**
     * False when there is no offering, no monthly plan, or no promotional price.
     */
    internal fun isMonthlyDiscounted() : Boolean = monthlyPurchaseOffering()?.isPromotionalPrice == true

    internal fun isYearlyDiscounted() : Boolean = yearlyPurchaseOffering()?.isPromotionalPrice == true

    /**
     * Returns the first subscription whose key has the MONTHLY type, or null.
     */
    internal fun monthlyPurchaseOffering(): PurchaseOffering? =
        offering?.subscriptionOfferings?.values?.find { it.purchaseOffering.purchaseOfferingKey.purchaseOfferingType == PurchaseOfferingType.MONTHLY }?.purchaseOffering

    internal fun yearlyPurchaseOffering(): PurchaseOffering? =
        offering?.subscriptionOfferings?.values?.find { it.purchaseOffering.purchaseOfferingKey.purchaseOfferingType == PurchaseOfferingType.YEARLY }?.purchaseOffering

    /**
     * Any result other than a trial or price test registers nothing.
     */
    internal suspend fun triggerPurchaseConversionEventIfNeeded() : Unit =
        getActiveABTestInteractor().let {
            when
            {
                it is ActiveAbTestTrial ->
                {
                    AnalyticsManager.instance.register(TrialSubscriptionPurchasedAbTestEvent.AB_TEST_TRIAL_SUBSCRIPTION_PURCHASED)
                }

                it is ActiveAbTestPrice ->
                {
                    AnalyticsManager.instance.register(PriceSubscriptionPurchasedAbTestEvent.AB_TEST_PRICE_SUBSCRIPTION_PURCHASED)
                }
            }
        }

    private fun updateCampaign(title: String?, isVisible: Boolean)
    {
        // The whole campaign value is replaced, so both the title and visibility come only from
        // the arguments.
        _uiState.update { currentState ->
            currentState.copy(
                campaign = Campaign2(
                    isVisible = isVisible,
                    title = title
                )
            )
        }
    }

    /** The offering changed: the purchase button follows its plan. */
    internal fun updatePrices() = updatePurchaseButton()

    /** Loads the campaign (if any) for the offering shown; the header set up next reads it. */
    internal suspend fun syncOfferingState() {
        // The previous load is cancelled so that a late result cannot overwrite the current one.
        campaignJob?.cancel()
        campaignJob = viewModelScope.launch { setupCampaign() }
        // join lets callers wait for campaign before they read it.
        campaignJob?.join()
    }

    /** Only the Pro tier has subscriptions to sell. */
    internal fun isProOnly(): Boolean =
        offerings?.filter { it.subscriptionOfferings.isNotEmpty() }?.all { it.offeringTier == OfferingTier.Pro } == true

    /** The offering shown carries a free trial. */
    internal fun isTrialActive(): Boolean = hasFreeTrial

    /** The campaign header shows the eligibility text, or nothing when only the price is shown. */
    internal fun updatePriceLabel(userEligibilityText: Any?, showOnlyPrice: Boolean) {
        // A non-String argument throws ClassCastException. When showOnlyPrice is true the title is
        // null, so updateCampaign hides the header.
        val title = (userEligibilityText as String?).takeUnless { showOnlyPrice }
        updateCampaign(title, title != null)
    }

    /** The Day 1 discount header: the description (with its countdown) in the campaign header. */
    internal fun setDiscountHeader(description: String, showCountdown: Boolean) =
        updateCampaign(description, showCountdown)

    private fun updatePurchaseButton()
    {
        // As an expression, this when must cover every PurchaseOfferingType value, so a new type
        // needs its own branch here.
        val textRes = when (offeringType)
        {
            PurchaseOfferingType.MONTHLY -> 2132017377
            PurchaseOfferingType.YEARLY -> if (isTablet) 2132018679 else R.string.premiumgate_lyrics_button
        }

        // Tablets show no end drawable, which is why 0 is used.
        val drawableEndRes = if (isTablet) 0 else R.drawable.ic_arrow_forward_24dp

        _uiState.update { currentState ->
            currentState.copy(purchaseButton = PurchaseButtonData(textRes, drawableEndRes))
        }
    }

    /** The selected plan changed: the purchase button label and the offers follow it. */
    fun onOfferingTypeChanged() {
        // The button changes at once; the rest of the UI state follows in a coroutine.
        updatePurchaseButton()
        viewModelScope.launch { PremiumGateViewModelUpdateUIState(this@PremiumGateViewModel)(this) }
    }

    fun setSelectedIndex(index: Int) {
        // The index change is handed to a helper in a new coroutine, so the call returns before it
        // is applied.
        viewModelScope.launch { PremiumGateViewModelSetSelectedIndexAction(this@PremiumGateViewModel, index).invokeSuspend() }
    }

    internal fun setSelectedTab(selectedTab: Int)
    {
        // Only selectedTab changes; update retries the copy if another writer changes the state at
        // the same time.
        _uiState.update { currentState ->
            currentState.copy(selectedTab = selectedTab)
        }
    }
}
