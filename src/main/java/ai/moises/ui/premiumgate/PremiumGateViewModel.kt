package ai.moises.ui.premiumgate

import ai.moises.R
import ai.moises.analytics.AnalyticsUtils
import ai.moises.data.model.PurchaseSource
import ai.moises.data.model.PurchaseState
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.domain.interactor.getuserofferinginteractor.UserOfferingMarker
import ai.moises.purchase.Offering
import ai.moises.purchase.OfferingTier
import ai.moises.purchase.PromotionType
import ai.moises.purchase.PurchaseListener
import ai.moises.purchase.PurchaseManagerError
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import campaign.Campaign
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.toList

class PremiumGateViewModel : ViewModel() {

    enum class OfferingTabItem(
        @StringRes val titleRes: Int,
        val level: Int,
        val offeringTier: OfferingTier
    ) {
        /**
         * level is the tab index passed to selectTab.
         */
        Premium(R.string.premium_gate_offer_premium_title, 0, OfferingTier.Premium),
        Pro(R.string.premium_gate_offer_pro_title, 1, OfferingTier.Pro);

    }

    lateinit var userRepository: UserMarker
    private var purchaseManager: PurchaseListener? = null
    private lateinit var offeringInteractor: UserOfferingMarker
    private var offerings: List<Offering>? = null
    private lateinit var purchaseState: MutableLiveData<PurchaseState>
    private var campaign: Campaign? = null
    private lateinit var dispatcher: CoroutineDispatcher
    private var day1Job: Job? = null
    private var selectedOffering: Offering? = null
    lateinit var purchaseSource: PurchaseSource
    private var hasFreeTrial: Boolean = false

    private fun fetchOffers() {
        viewModelScope.launch {
            // If the flow fails, catch posts the error and toList returns whatever was emitted
            // before the failure, possibly an empty list, which the check below also treats as an
            // error.
            offerings = offeringInteractor.offeringFlow
                .catch { e ->
                    AnalyticsUtils.logThrowable("getInstance(...)", e)
                    purchaseState.value = PurchaseState.OfferingError(
                        PurchaseManagerError(message = e.message.orEmpty())
                    )
                }
                .toList()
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
            // Excluded sources always open on the Pro tier. Otherwise the tier with the lowest
            // priority value among offerings that have subscriptions is chosen.
            val selectedOfferingTier =
                if (excludedOfferings.contains(purchaseSource)) {
                    OfferingTier.Pro
                } else {
                    offerings
                        ?.filter { it.subscriptionOfferings.values.isNotEmpty() }
                        ?.minByOrNull { it.offeringTier.priority }
                        ?.offeringTier
                }

            // A forced Pro tier still fails here when no offerings were loaded.
            if (offerings.isNullOrEmpty() || selectedOfferingTier == null) {
                purchaseState.value = PurchaseState.OfferingError(
                    PurchaseManagerError(messageRes = R.string.generic_error)
                )
                return@launch
            }

            filterOfferingsByTier(selectedOfferingTier)

            // first throws if the chosen tier has no tab entry, so every reachable OfferingTier
            // needs an OfferingTabItem.
            OfferingTabItem.entries
                .first { it.offeringTier == selectedOfferingTier }
                .let {
                    selectTab(it.level)
                }
            viewModelScope.launch {
                showOfferingTierTab()
            }
        }
    }

    private fun filterOfferingsByTier(offeringTier: OfferingTier) {
        viewModelScope.launch {
            // when the offering is invalid, we should show the error message
            val offering =
                offerings
                    ?.find { it.offeringTier == offeringTier }
                    ?.takeIf { it.subscriptionOfferings.isNotEmpty() }
            if (offering == null) {
                purchaseState.value = PurchaseState.OfferingError(
                    PurchaseManagerError(messageRes = R.string.generic_error)
                )
                return@launch
            }

            selectedOffering = offering
            hasFreeTrial = offering.hasFreeTrial()
            updatePrices()
            viewModelScope.launch {
                triggerABTestPriceEventIfNeeded(offering.key)
            }
            purchaseState.value = PurchaseState.OfferingsSuccess

            viewModelScope.launch {
                updateUIState()
            }
            syncOfferingState()

            // The Day 1 discount header is set up after the main offering has updated the UI.
            if (campaign == null) {
                // The Day 1 header is set up only when there is no campaign and some subscription
                // carries a Day1Discount promotion.
                offering.subscriptionOfferings.values
                    .find {
                        it.purchaseOffering.promotionType == PromotionType.Day1Discount
                    }
                    ?.let {
                        // Cancelling the previous job means that only one header setup runs when
                        // the tier changes.
                        day1Job?.cancel()
                        day1Job = viewModelScope.launch(dispatcher) { setupDay1DiscountHeader() }
                    }
            } else {
                // With a campaign, its label for the selected tier replaces the eligibility text,
                // and only the price is shown for Pro-only or active-trial users.
                val showOnlyPrice = isProOnly() || isTrialActive()
                updatePriceLabel(
                    userEligibilityText = selectedOffering?.offeringTier?.let { campaign?.offerLabel?.get(it) },
                    showOnlyPrice = showOnlyPrice
                )
            }
        }
    }

    /**
     * Sends exactly one value and then closes: false without a user or on failure, true on
     * success.
     */
    fun getIsPurchaseAvailable(): Flow<Boolean> = callbackFlow {
        val userId = userRepository.getCurrentUserId()
        if (userId == null) {
            trySendBlocking(false)
            close()
            return@callbackFlow
        }
        purchaseManager?.isPurchaseAvailable(
            userId = userId,
            success = {
                trySendBlocking(true)
                close()
            },
            failed = { error ->
                "Purchase Error: [\$${error.code}] -> ${error.message} "
                    .takeIf { !it.isBlank() }
                    ?.let { FirebaseCrashlytics.getInstance().log(it) }
                trySendBlocking(false)
                close()
            }
        )
        // Keeps the flow open until a callback closes it. If purchaseManager is null, nothing is
        // sent and the flow ends only when the collector cancels.
        awaitClose()
    }

}
