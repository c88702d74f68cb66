/*
 * Holds the paywall's purchase state and drives buying, restoring and availability checks by
 * launching flow block objects that get this view model. It publishes results through LiveData:
 * purchaseState for progress and errors, and alertDialog for whether to suggest enabling
 * notifications. After a purchase, triggerPurchaseEvents logs analytics from purchaseSession and
 * purchaseSource, so both must be set first. The offers fetch listener starts as soon as the view
 * model is constructed.
 */
package ai.moises.ui.trialbenefits

import ai.moises.analytics.AnalyticsManager
import ai.moises.analytics.FreeTrialStartedEvent
import ai.moises.analytics.NewPaywallAbTestEvent
import ai.moises.analytics.PriceSubscriptionPurchasedAbTestEvent
import ai.moises.analytics.SubscriptionPurchasedEvent
import ai.moises.analytics.TrialSubscriptionPurchasedAbTestEvent
import ai.moises.data.dao.RefreshListsInteractor
import ai.moises.data.model.PurchaseSource
import ai.moises.data.model.PurchaseState
import ai.moises.data.remoteconfig.RemoteConfigFlags
import ai.moises.data.repository.userrepository.UserRepository
import ai.moises.data.sharedpreferences.userstore.UserSharedPreferencesImpl
import ai.moises.domain.interactor.getactiveabtest.ActiveAbTestPrice
import ai.moises.domain.interactor.getactiveabtest.ActiveAbTestTrial
import ai.moises.domain.interactor.getactiveabtest.GetActiveABTestInteractor
import ai.moises.domain.interactor.getuserofferinginteractor.UserOfferingMarker
import ai.moises.domain.interactor.isallactivitynotificationenabledinteractor.IsAllActivityNotificationEnabledInteractor
import ai.moises.purchase.Offering
import ai.moises.purchase.PurchaseListener
import ai.moises.purchase.PurchaseOffering
import ai.moises.purchase.PurchaseOfferingType
import ai.moises.purchase.SubscriptionOffer
import android.app.Activity
import app.ui.steps.Step
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

/**
 * Remote config defaults to the shared RemoteConfigFlags instance.
 */
class TrialBenefitsContainerViewModel(
        val purchaseManager: PurchaseListener,
        val userRepository: UserRepository,
        val refreshListsInteractor: RefreshListsInteractor,
        val allActivityNotificationEnabled: IsAllActivityNotificationEnabledInteractor,
        val getUserOfferingInteractor: UserOfferingMarker,
        val getActiveABTestInteractor: GetActiveABTestInteractor,
        val remoteConfigClient: RemoteConfigFlags = RemoteConfigFlags.instance
) : ViewModel() {
    /**
     * The source is required for purchase analytics. While it is null, triggerPurchaseEvents logs
     * nothing.
     */
    var purchaseSource: PurchaseSource? = null
    /**
     * The offering being bought. It supplies the type, tier, price, currency and trial flag for
     * the purchase events.
     */
    @JvmField var purchaseSession: PurchaseOffering? = null
    /**
     * True means the notification prompt should show. Only tryShowAlertNotificationDialog writes
     * it.
     */
    private val alertDialogState: MutableLiveData<Boolean> = MutableLiveData()
    val alertDialog: LiveData<Boolean> = alertDialogState
    /**
     * Written here, by updatePurchaseState and by any holder of this public field. Observers read
     * it through purchaseState.
     */
    @JvmField val purchaseStateMutable: MutableLiveData<PurchaseState> = MutableLiveData()
    val purchaseState: LiveData<PurchaseState> = purchaseStateMutable
    val triggeredEvents = mutableSetOf<Int>()

    @JvmField var selectedOffering: SubscriptionOffer? = null
    @JvmField var pendingOffering: SubscriptionOffer? = null

    /** The trial's steps that the screen lists; no line of the code names one, so the list is empty. */
    val steps: List<Step> = emptyList()

    /**
     * Runs in the initializer, so offer fetching starts on construction and is cancelled with
     * viewModelScope when the view model is cleared.
     */
    init {
        setupOffersFetchListener()
    }

    /** Buys the offering held in purchaseSession (PurchaseOfferingFlowBlock). */
    fun purchaseOffering(activity: Activity) {
        // Loading is set synchronously before the coroutine starts, so observers see it before any
        // result the flow block publishes.
        purchaseStateMutable.value = PurchaseState.PurchaseLoading
        viewModelScope.launch { PurchaseOfferingFlowBlock(this@TrialBenefitsContainerViewModel, activity)() }
    }

    /** Restores the user's purchases (RestorePurchaseFlowBlock). */
    fun restorePurchase() {
        purchaseStateMutable.value = PurchaseState.PurchaseLoading
        viewModelScope.launch { RestorePurchaseFlowBlock(this@TrialBenefitsContainerViewModel)() }
    }

    /**
     * The availability block runs inside a callbackFlow, so each collector starts its own run.
     */
    fun getIsPurchaseAvailable(): Flow<Boolean> = callbackFlow {
        with(IsPurchaseAvailableFlowBlock(this@TrialBenefitsContainerViewModel)) { invoke() }
    }

    /**
     * Returns the first subscription offering whose key type matches. It returns null when
     * offering is null, has no subscription offerings, or has no match.
     */
    fun findOfferingByType(offering: Offering?, type: PurchaseOfferingType): SubscriptionOffer? {
        return offering?.subscriptionOfferings?.values?.find { offeringType ->
            offeringType.purchaseOffering.purchaseOfferingKey.purchaseOfferingType == type
        }
    }

    /**
     * This sets LiveData value directly, so it must be called on the main thread.
     */
    fun updatePurchaseState(purchaseState: PurchaseState) {
        purchaseStateMutable.value = purchaseState
    }

    suspend fun triggerPurchaseEvents() {
        // Both the session and the source are needed. If either is missing, no event at all is
        // logged.
        val offering = purchaseSession ?: return
        val source = purchaseSource ?: return
        val key = offering.purchaseOfferingKey
        // The promotion name is null when the offering has no promotion type.
        val promotionName = offering.promotionType?.name
        val installationInfo = UserSharedPreferencesImpl.instance?.getInstallationInfo()
        AnalyticsManager.instance.register(
                SubscriptionPurchasedEvent(
                        key.purchaseOfferingType,
                        key.purchaseOfferingTier,
                        promotionName,
                        offering.isFreeTrial,
                        source,
                        installationInfo,
                        offering.price,
                        offering.currency
                )
        )
        // Free trials get an extra FreeTrialStartedEvent on top of the general purchase event.
        if (offering.isFreeTrial) {
            AnalyticsManager.instance.register(FreeTrialStartedEvent(source))
        }
        // The A/B conversion check comes before the new paywall event, which is logged on every
        // completed call.
        triggerPurchaseConversionEventIfNeeded()
        AnalyticsManager.instance.register(NewPaywallAbTestEvent.AB_TEST_NEW_PAYWALL)
    }

    suspend fun triggerPurchaseConversionEventIfNeeded() {
        // Only an active trial or price test logs a conversion. Any other result logs nothing.
        when (getActiveABTestInteractor.invoke()) {
            is ActiveAbTestTrial -> {
                AnalyticsManager.instance.register(TrialSubscriptionPurchasedAbTestEvent.AB_TEST_TRIAL_SUBSCRIPTION_PURCHASED)
            }
            is ActiveAbTestPrice -> {
                AnalyticsManager.instance.register(PriceSubscriptionPurchasedAbTestEvent.AB_TEST_PRICE_SUBSCRIPTION_PURCHASED)
            }
            else -> {}
        }
    }

    suspend fun tryShowAlertNotificationDialog() {
        // Shows the prompt (true) only when not all activity notifications are enabled.
        alertDialogState.value = !allActivityNotificationEnabled.invoke()
    }

    suspend fun updateUser() {
        // Any failure to refresh the subscription is discarded, so callers continue as if it
        // succeeded.
        runCatching { userRepository.updateUserSubscription() }
    }

    private fun setupOffersFetchListener() {
        viewModelScope.launch { SetupOffersFetchListenerBlock(this@TrialBenefitsContainerViewModel)() }
    }
}
