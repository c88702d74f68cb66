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
import ai.moises.domain.interactor.getuserofferinginteractor.GetUserOfferingInteractor
import ai.moises.domain.interactor.isallactivitynotificationenabledinteractor.IsAllActivityNotificationEnabledInteractor
import ai.moises.purchase.Offering
import ai.moises.purchase.PurchaseListener
import ai.moises.purchase.PurchaseOffering
import ai.moises.purchase.PurchaseOfferingType
import ai.moises.purchase.SubscriptionOffer
import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.crypto.tink.shaded.protobuf.D0_2
import kotlinx.coroutines.launch

/**
 * Offerings start loading from init, so selectedOffering fills in asynchronously after
 * construction.
 */
class TrialBenefitsContainerViewModel(
        val purchaseManager: PurchaseListener,
        val userRepository: UserRepository,
        val remoteConfigClient: RemoteConfigFlags = RemoteConfigFlags,
        val refreshListsInteractor: RefreshListsInteractor,
        val allActivityNotificationEnabled: IsAllActivityNotificationEnabledInteractor,
        val getUserOfferingInteractor: GetUserOfferingInteractor,
        val getActiveABTestInteractor: GetActiveABTestInteractor
) : ViewModel() {
    var purchaseSource: PurchaseSource? = null
    var purchaseSession: PurchaseOffering? = null
    private val alertDialogState: MutableLiveData<Boolean> = MutableLiveData()
    val alertDialog: LiveData<Boolean> = alertDialogState
    val purchaseStateMutable: MutableLiveData<PurchaseState> = MutableLiveData()
    val purchaseState: LiveData<PurchaseState> = purchaseStateMutable
    val triggeredEvents = mutableSetOf<Any>()

    /**
     * selectedOffering is the MONTHLY offer and pendingOffering the YEARLY one. Both are replaced
     * on every emission and are null when no offer of that type exists.
     */
    var selectedOffering: SubscriptionOffer? = null
    var pendingOffering: SubscriptionOffer? = null

    init {
        setupOffersFetchListener()
    }

    /**
     * Order: record purchaseSession, purchase, refresh the user, send analytics, then decide the
     * dialog. triggerPurchaseEvents reads purchaseSession, so it must be set first.
     */
    fun purchaseOffering(activity: Activity) {
        purchaseStateMutable.value = PurchaseState.PurchaseLoading
        viewModelScope.launch {
            val offering = selectedOffering?.purchaseOffering ?: return@launch
            purchaseSession = offering
            purchaseManager.purchaseOffering(activity, offering)
            updateUser()
            triggerPurchaseEvents()
            tryShowAlertNotificationDialog()
        }
    }

    /**
     * Restore sets no purchaseSession. Events fire only if an earlier purchase and a
     * purchaseSource left values behind. No notification dialog follows.
     */
    fun restorePurchase() {
        purchaseStateMutable.value = PurchaseState.PurchaseLoading
        viewModelScope.launch {
            purchaseManager.restorePurchases()
            updateUser()
            triggerPurchaseEvents()
        }
    }

    /**
     * Returns an offer whose key type matches. It is null when offering is null or none match.
     */
    fun findOfferingByType(offering: Offering?, type: PurchaseOfferingType): SubscriptionOffer? {
        return offering?.subscriptionOfferings?.values?.find { offeringType ->
            offeringType.purchaseOffering.purchaseOfferingKey.purchaseOfferingType == type
        }
    }

    fun updatePurchaseState(purchaseState: PurchaseState) {
        purchaseStateMutable.value = purchaseState
    }

    /**
     * If either purchaseSession or purchaseSource is null, no event is sent at all.
     */
    suspend fun triggerPurchaseEvents() {
        val offering = purchaseSession ?: return
        val source = purchaseSource ?: return
        val key = offering.purchaseOfferingKey
        val price = D0_2.m(offering)
        val installationInfo = UserSharedPreferencesImpl.instance?.getInstallationInfo()
        AnalyticsManager.register(
                SubscriptionPurchasedEvent(
                        key.purchaseOfferingType,
                        key.purchaseOfferingTier,
                        price,
                        offering.isFreeTrial,
                        source,
                        installationInfo,
                        null,
                        null
                )
        )
        if (offering.isFreeTrial) {
            AnalyticsManager.register(FreeTrialStartedEvent(source))
        }
        triggerPurchaseConversionEventIfNeeded()
        AnalyticsManager.register(NewPaywallAbTestEvent)
    }

    suspend fun triggerPurchaseConversionEventIfNeeded() {
        // Only the trial and price tests map to events. Any other result sends nothing.
        when (getActiveABTestInteractor.invoke()) {
            ActiveAbTestTrial -> {
                AnalyticsManager.register(TrialSubscriptionPurchasedAbTestEvent)
            }
            ActiveAbTestPrice -> {
                AnalyticsManager.register(PriceSubscriptionPurchasedAbTestEvent)
            }
            else -> {}
        }
    }

    suspend fun tryShowAlertNotificationDialog() {
        // true, meaning show the dialog, only when not all activity notifications are enabled.
        alertDialogState.value = !allActivityNotificationEnabled.invoke()
    }

    suspend fun updateUser() {
        // Refresh failures are swallowed so analytics and the dialog still run after a purchase.
        runCatching { userRepository.updateUserSubscription() }
    }

    private fun setupOffersFetchListener() {
        viewModelScope.launch {
            // Collection lasts as long as viewModelScope. Each emission overwrites both offers.
            getUserOfferingInteractor.invoke().collect { offering ->
                selectedOffering = findOfferingByType(offering, PurchaseOfferingType.MONTHLY)
                pendingOffering = findOfferingByType(offering, PurchaseOfferingType.YEARLY)
            }
        }
    }
}
