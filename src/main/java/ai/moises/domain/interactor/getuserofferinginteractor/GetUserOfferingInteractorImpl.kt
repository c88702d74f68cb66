/*
 * Builds the user's premium offerings, one per purchase offering tier, and exposes them as a state
 * flow. The flow first resolves an offering key from the active A/B test. For each tier it then
 * loads that tier's purchase offerings and picks one monthly and one yearly offering. The monthly
 * offer carries a discount percentage, and the yearly offer is given savings relative to the
 * monthly one. Analytics events are sent while each tier is built. A mutex makes sure only one
 * trial id lookup runs at a time.
 */
package ai.moises.domain.interactor.getuserofferinginteractor

import ai.moises.analytics.ABTestDay1AvailableTimeEvent
import ai.moises.analytics.ABTestDay1DiscountEvent
import ai.moises.analytics.ABTestTrialEvent
import ai.moises.analytics.AnalyticsManager
import ai.moises.data.model.featureconfig.AppFeatureConfig
import ai.moises.data.repository.featureconfigrepository.FeatureConfigSource
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.domain.interactor.getactiveabtest.ActiveAbTestPrice
import ai.moises.domain.interactor.getactiveabtest.ActiveAbTestTrial
import ai.moises.domain.interactor.getactiveabtest.GetActiveABTestInteractorImpl
import ai.moises.domain.interactor.getcampaignoffersinteractor.GetCampaignOffersInteractorImpl
import ai.moises.domain.interactor.getdayoneofferremainingtime.GetDayOneOfferRemainingTimeImpl
import ai.moises.domain.interactor.getproofferingsinteractor.GetProOfferingsInteractor
import ai.moises.domain.processor.subscriptionsprocessor.FilterPurchasableSubscriptionProcessor
import ai.moises.purchase.Offering
import ai.moises.purchase.OfferingKey
import ai.moises.purchase.OfferingTier
import ai.moises.purchase.OfferingUtils
import ai.moises.purchase.PromotionType
import ai.moises.purchase.PurchaseListener
import ai.moises.purchase.RevenueCatPurchaseManager
import ai.moises.purchase.PurchaseOffering
import ai.moises.purchase.PurchaseOfferingTier
import ai.moises.purchase.PurchaseOfferingType
import ai.moises.purchase.SubscriptionOffer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.math.roundToInt

class GetUserOfferingInteractorImpl(
    dispatcher: CoroutineDispatcher,
    private val userRepository: UserMarker,
    private val purchaseManager: PurchaseListener,
    private val featureConfigRepository: FeatureConfigSource,
    private val getActiveABTestInteractor: GetActiveABTestInteractorImpl,
    private val getCampaignOffersInteractor: GetCampaignOffersInteractorImpl,
    private val getProOfferingsInteractor: GetProOfferingsInteractor,
    private val subscriptionsProcessor: FilterPurchasableSubscriptionProcessor,
    private val getDayOneOfferRemainingTime: GetDayOneOfferRemainingTimeImpl,
) : UserOfferingMarker {

    /**
     * Guards only getTrialOfferId, so concurrent lookups cannot both fetch the trial id and both
     * register the trial event.
     */
    private val mutex = Mutex()

    /**
     * Collection starts at construction on a new scope over the given dispatcher. Until fetch
     * emits, subscribers see a list holding only Offering.EMPTY.
     */
    override val offeringFlow: StateFlow<List<Offering>> =
        fetch()
            .stateIn(
                CoroutineScope(dispatcher),
                started = SharingStarted.Eagerly,
                initialValue = listOf(Offering.EMPTY),
            )

    /**
     * Emits exactly once. The key is resolved first because every tier is built from that same
     * key.
     */
    private fun fetch(): Flow<List<Offering>> = flow {
        val offeringKey = getOfferingKey()
        // Tiers are built one after another in enum declaration order, so the list index follows
        // that order.
        emit(PurchaseOfferingTier.values().map { tier -> getOfferingByKey(offeringKey, tier) })
    }

    private suspend fun getOfferingByKey(offeringKey: OfferingKey, tier: PurchaseOfferingTier): Offering {
        // The injected listener must be a RevenueCatPurchaseManager, or this cast throws.
        val purchaseOfferings = (purchaseManager as RevenueCatPurchaseManager).getPurchaseOfferings(offeringKey.value, tier)
        // The discount is computed from price over full price. For example, a price of 6 with a
        // full price of 10 gives (1 - 0.6) * 100 = 40.
        val monthlyOffer = selectCurrentPurchaseOffering(purchaseOfferings, PurchaseOfferingType.MONTHLY)
            ?.let { purchaseOffering ->
                // Discount in percent relative to the original price
                SubscriptionOffer(
                    purchaseOffering,
                    ((1 - purchaseOffering.price.toFloat() / purchaseOffering.fullPrice) * 100).roundToInt(),
                )
            }
        val yearlyOffer = selectCurrentPurchaseOffering(purchaseOfferings, PurchaseOfferingType.YEARLY)
            ?.let { purchaseOffering -> OfferingUtils.withYearlySavings(purchaseOffering, monthlyOffer) }
        // Runs once per tier, so its events are registered once for each tier built.
        sendActiveOfferEvent()
        return Offering(
            offeringKey,
            buildMap {
                // Entries are keyed by the offer's own offering type. A type with no selected
                // offer is simply absent from the map.
                monthlyOffer?.let { put(it.purchaseOffering.purchaseOfferingKey.purchaseOfferingType, it) }
                yearlyOffer?.let { put(it.purchaseOffering.purchaseOfferingKey.purchaseOfferingType, it) }
            },
            OfferingTier.Premium,
        )
    }

    private suspend fun sendActiveOfferEvent() {
        val activeAbTest = getActiveABTestInteractor()
        // Only the Day1Discount promotion sends events: the test label (empty if null), then the
        // configured offer available time as a string.
        when (activeAbTest.promotionType) {
            PromotionType.Day1Discount -> {
                AnalyticsManager.instance.register(ABTestDay1DiscountEvent(activeAbTest.label.orEmpty()))
                val offerAvailableTime: String = featureConfigRepository.getFeatureConfig(
                    AppFeatureConfig.Day1DiscountOfferAvailableTime.key,
                    AppFeatureConfig.Day1DiscountOfferAvailableTime.value,
                ).toString()
                AnalyticsManager.instance.register(ABTestDay1AvailableTimeEvent(offerAvailableTime))
            }

            else -> {}
        }
    }

    /**
     * Compares the active test against the singleton instances. Any other test, including none,
     * falls back to the fixed "premium" key.
     */
    private suspend fun getOfferingKey(): OfferingKey =
        when (getActiveABTestInteractor()) {
            ActiveAbTestTrial.INSTANCE -> OfferingKey(getTrialOfferId())
            ActiveAbTestPrice.INSTANCE -> OfferingKey(
                featureConfigRepository.getFeatureConfigAsync(
                    AppFeatureConfig.PriceId.key,
                    AppFeatureConfig.PriceId.value,
                )
            )

            else -> OfferingKey("premium")
        }

    private suspend fun getTrialOfferId(): String = mutex.withLock {
        // A non-empty value already returned by the synchronous lookup is used as is. Only an
        // empty result triggers the async fetch with the configured default, and only that path
        // registers the trial event.
        featureConfigRepository.getFeatureConfig(AppFeatureConfig.TrialId.key, "").ifEmpty {
            featureConfigRepository.getFeatureConfigAsync<String>(
                AppFeatureConfig.TrialId.key,
                AppFeatureConfig.TrialId.value,
            ).also {
                AnalyticsManager.instance.register(ABTestTrialEvent(it))
            }
        }
    }

    private suspend fun selectCurrentPurchaseOffering(
        purchaseOfferings: List<PurchaseOffering>,
        type: PurchaseOfferingType,
    ): PurchaseOffering? {
        // Returns null when the input is empty or holds no offering of the requested type.
        val offeringsOfType = purchaseOfferings
            .ifEmpty { null }
            ?.filter { it.purchaseOfferingKey.purchaseOfferingType == type }
            ?.ifEmpty { null }
            ?: return null
        // Selection order is: the offering matching the active test id, then the first default
        // offering, then the first one without a promotional price. It yields null if none
        // qualify.
        return getOfferByActiveOfferId(offeringsOfType)
            ?: offeringsOfType.firstOrNull { it.isDefault }
            ?: offeringsOfType.firstOrNull { !it.isPromotionalPrice }
    }

    private suspend fun getOfferByActiveOfferId(purchaseOfferings: List<PurchaseOffering>): PurchaseOffering? {
        // A test with a null or empty label matches nothing, so no active id is used.
        val activeAbTest = getActiveABTestInteractor()
            .takeUnless { it.label.isNullOrEmpty() }
            ?: return null
        val activeOfferId = activeAbTest.label ?: return null
        // Uses a substring match, so a label "b" would match an id "ab". The match is rewrapped
        // with the active test's promotion type.
        return purchaseOfferings
            .firstOrNull { it.purchaseOfferingKey.purchaseOfferingId.contains(activeOfferId) }
            ?.let { PurchaseOffering.withPromotionType(it, activeAbTest.promotionType) }
    }

}
