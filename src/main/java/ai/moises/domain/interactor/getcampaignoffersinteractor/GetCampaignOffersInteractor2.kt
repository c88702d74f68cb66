/*
 * Builds discounted campaign offerings for a user on the free plan. invoke refreshes the user
 * token, checks the current user's plan on the injected dispatcher, and then reads the
 * OfferModeOnMobile config. If that config is on and the campaign lists eligible plans, it builds
 * the Premium and Pro offerings concurrently and passes the non-null ones through the subscription
 * processor. getSubscriptionOfferings picks the tier's plan id, fetches purchase offerings,
 * selects monthly and yearly offers through findOfferingForPlan, and computes their discount
 * percentages. A missing piece drops only that tier, not the whole result.
 */
package ai.moises.domain.interactor.getcampaignoffersinteractor

import mathutils.RoundingUtils

import ai.moises.data.model.CampaignEntity
import ai.moises.data.repository.campaignrepository.CampaignRepositoryImpl
import ai.moises.data.repository.userrepository.UserRepository
import ai.moises.domain.interactor.getfeatureconfigasyncinteractor.GetFeatureConfigAsyncInteractor
import ai.moises.domain.interactor.usertoken.UserTokenInteractorImpl
import ai.moises.domain.processor.subscriptionsprocessor.FilterPurchasableSubscriptionProcessor
import ai.moises.purchase.Offering
import ai.moises.purchase.OfferingKey
import ai.moises.purchase.OfferingTier
import ai.moises.purchase.PurchaseListener
import ai.moises.purchase.PurchaseOffering
import ai.moises.purchase.RevenueCatPurchaseManager
import ai.moises.purchase.PurchaseOfferingTier
import ai.moises.purchase.PurchaseOfferingType
import ai.moises.purchase.SubscriptionOffer

import ai.moises.data.model.User
import ai.moises.data.model.featureconfig.AppFeatureConfig
import ai.moises.data.repository.userrepository.UserRepositoryImpl
import ai.moises.exception.FailedManagedSubscriptionException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

import dispatchers.DispatcherProvider

/**
 * Interactor to get the campaigns offers
 */
class GetCampaignOffersInteractor2(
    private val dispatcher: DispatcherProvider,
    private val userRepository: UserRepository,
    private val campaignRepository: CampaignRepositoryImpl,
    private val getFeatureConfigAsyncInteractor: GetFeatureConfigAsyncInteractor,
    private val userTokenInteractor: UserTokenInteractorImpl,
    private val purchaseManager: PurchaseListener,
    private val subscriptionProcessor: FilterPurchasableSubscriptionProcessor
) {
    /**
     * Returns an empty list when the config is off, there is no campaign, or the campaign lists no
     * eligible plans. Throws UnknownSubscriptionException when the user, their subscription plan
     * or a free plan is missing.
     */
    suspend operator fun invoke(): List<Offering> = coroutineScope {
        userTokenInteractor.refreshCurrentUserToken()
        // Only users on the free plan are eligible for campaign offerings
        withContext(dispatcher) {
            // The cast throws ClassCastException if a UserRepository other than UserRepositoryImpl
            // is injected.
            val user = (userRepository as UserRepositoryImpl).getCurrentUser()
                ?: throw FailedManagedSubscriptionException.UnknownSubscriptionException
            val subscriptionPlan = user.subscription?.subscriptionPlan
                ?: throw FailedManagedSubscriptionException.UnknownSubscriptionException

            if (subscriptionPlan != User.SubscriptionPlan.Free) {
                throw FailedManagedSubscriptionException.UnknownSubscriptionException
            }
        }

        val featurePromotionConfig =
            getFeatureConfigAsyncInteractor(AppFeatureConfig.OfferModeOnMobile)

        // Comparing with == true sends both a null and a false config value to the empty branch.
        if (featurePromotionConfig == true) {
            campaignRepository.getCampaign()
                ?.takeUnless {
                    // A campaign without eligible plans returns an empty list before any purchase
                    // lookups run.
                    it.eligiblePlans.isEmpty()
                }
                ?.let { campaign ->
                    listOf(
                        async {
                            // Both tiers run as children of the coroutineScope. A thrown exception
                            // in one cancels the other and propagates out of invoke, while a null
                            // result is simply dropped by mapNotNull.
                            getSubscriptionOfferings(
                                campaign,
                                PurchaseOfferingTier.Premium,
                            )
                        },
                        async {
                            getSubscriptionOfferings(
                                campaign,
                                PurchaseOfferingTier.Pro,
                            )
                        },
                    ).mapNotNull { it.await() }
                        .run { subscriptionProcessor.process(this) }
                }
                ?: emptyList()
        } else {
            emptyList()
        }
    }

    /**
     * Returns null for tiers other than Premium and Pro, when the campaign has no offers for the
     * tier, or when any lookup below finds nothing.
     */
    private suspend fun getSubscriptionOfferings(
        campaign: CampaignEntity,
        offeringTier: PurchaseOfferingTier
    ): Offering? {
        val offers = when (offeringTier) {
            PurchaseOfferingTier.Premium -> campaign.metadata?.offers?.premiumOffers
            PurchaseOfferingTier.Pro -> campaign.metadata?.offers?.proOffers
            else -> return null
        } ?: return null

        // The yearly plan id takes precedence over the monthly one
        val offeringId = (offers.yearly?.planId.orEmpty().takeIf {
            // orEmpty with isNotBlank treats null, empty and blank ids alike. A blank yearly id
            // falls back to the monthly one, and if both are blank the tier is skipped.
            it.isNotBlank()
        } ?: offers.monthly?.planId.orEmpty().takeIf {
            it.isNotBlank()
        })?.let { OfferingKey(it) } ?: return null

        // An empty list from the purchase manager is treated the same as no offering for this
        // tier.
        val availableOffers = (purchaseManager as RevenueCatPurchaseManager).getPurchaseOfferings(
            offeringId = offeringId.value,
            purchaseOfferingTier = offeringTier
        ).takeIf {
            it.isNotEmpty()
        } ?: return null
        // Both a monthly and a yearly offer are required; lacking either makes the whole tier
        // null.
        val monthlyOffer = findOfferingForPlan(
            availableOffers = availableOffers,
            campaign = campaign,
            plan = CampaignEntity.EligiblePlanEntity.Monthly,
            type = PurchaseOfferingType.MONTHLY,
            offer = offers.monthly,
        ) ?: return null
        // For example, price 750 against fullPrice 1000 gives (1 - 0.75) * 100 = 25 percent.
        val monthlyDiscount = calculateSavingsPercent(monthlyOffer.price, monthlyOffer.fullPrice)
        val monthlySubscriptionOffer = SubscriptionOffer(
            purchaseOffering = monthlyOffer,
            discountPercentage = monthlyDiscount,
        )

        val yearlyOffer = findOfferingForPlan(
            availableOffers = availableOffers,
            campaign = campaign,
            plan = CampaignEntity.EligiblePlanEntity.Yearly,
            type = PurchaseOfferingType.YEARLY,
            offer = offers.yearly,
        ) ?: return null
        // Without a promotional price, yearly savings are measured against twelve monthly payments
        val yearlyDiscount = if (yearlyOffer.isPromotionalPrice) {
            calculateSavingsPercent(yearlyOffer.price, yearlyOffer.fullPrice)
        } else {
            // For example, monthly 1000 and yearly 9000 give a base of 12000, so (1 - 0.75) * 100
            // = 25 percent.
            calculateSavingsPercent(yearlyOffer.price, monthlyOffer.price * 12)
        }
        val yearlySubscriptionOffer = SubscriptionOffer(
            purchaseOffering = yearlyOffer,
            discountPercentage = yearlyDiscount,
        )

        // This is true when at least one eligible plan's chosen offer carries exactly that plan's
        // promoId. If every eligible plan fell back to a non-promotional offer, the tier is
        // dropped.
        val hasEligibleMonthlyPlan = campaign.eligiblePlans.any { eligiblePlan ->
            val subscriptionOffer = when (eligiblePlan) {
                CampaignEntity.EligiblePlanEntity.Monthly -> monthlySubscriptionOffer
                CampaignEntity.EligiblePlanEntity.Yearly -> yearlySubscriptionOffer
            }
            subscriptionOffer.purchaseOffering.purchaseOfferingKey.purchaseOfferingId == when (eligiblePlan) {
                CampaignEntity.EligiblePlanEntity.Monthly -> offers.monthly?.promoId
                CampaignEntity.EligiblePlanEntity.Yearly -> offers.yearly?.promoId
            }
        }
        if (!hasEligibleMonthlyPlan) return null

        // The map is keyed by each offer's own type, which filterByType has already fixed to
        // MONTHLY and YEARLY, so the two entries never collide.
        return Offering(
            key = offeringId,
            subscriptionOfferings = mapOf(
                monthlySubscriptionOffer.purchaseOffering.purchaseOfferingKey.purchaseOfferingType to
                    monthlySubscriptionOffer,
                yearlySubscriptionOffer.purchaseOffering.purchaseOfferingKey.purchaseOfferingType to
                    yearlySubscriptionOffer
            ),
            offeringTier = when (offeringTier) {
                // Only Premium and Pro reach this point because of the early return above, so else
                // always means Pro.
                PurchaseOfferingTier.Premium -> OfferingTier.Premium
                else -> OfferingTier.Pro
            },
        )
    }

    /**
     * The result is the rounded percentage by which price falls below basePrice; it is negative
     * when price exceeds basePrice.
     */
    private fun calculateSavingsPercent(price: Long, basePrice: Long): Int {
        return RoundingUtils.roundToInt(
            (1f - (price / basePrice.toFloat())) * 100
        )
    }

    private fun filterByType(
        offers: List<PurchaseOffering>,
        type: PurchaseOfferingType
    ): List<PurchaseOffering> {
        return offers.filter {
            it.purchaseOfferingKey.purchaseOfferingType == type
        }
    }

    // Prefers the campaign's promo offer for eligible plans, else the first non-promotional offer
    private fun findOfferingForPlan(
        availableOffers: List<PurchaseOffering>,
        campaign: CampaignEntity,
        plan: CampaignEntity.EligiblePlanEntity,
        type: PurchaseOfferingType,
        offer: CampaignEntity.CampaignMetadataEntity.CampaignOffersEntity.CampaignSubscriptionOffersEntity.OfferEntity?
    ): PurchaseOffering? {
        val filteredOffers = filterByType(availableOffers, type)

        // The promoId is matched only for plans the campaign lists as eligible. If it is absent
        // from the offers, the search falls through to the first non-promotional offer, and the
        // result is null if there is none.
        if (plan in campaign.eligiblePlans) {
            filteredOffers.firstOrNull {
                it.purchaseOfferingKey.purchaseOfferingId == offer?.promoId
            }?.let { return it }
        }

        return filteredOffers.firstOrNull {
            !it.isPromotionalPrice
        }
    }
}
