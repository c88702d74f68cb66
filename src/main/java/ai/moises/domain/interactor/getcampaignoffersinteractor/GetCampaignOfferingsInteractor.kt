package ai.moises.domain.interactor.getcampaignoffersinteractor

import ai.moises.data.model.User
import ai.moises.data.model.featureconfig.AppFeatureConfig
import ai.moises.data.repository.campaignrepository.CampaignRepositoryImpl
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.data.repository.userrepository.UserRepositoryImpl
import ai.moises.domain.interactor.getfeatureconfigasyncinteractor.GetFeatureConfigAsyncInteractor
import ai.moises.domain.interactor.usertoken.UserTokenInteractorImpl
import ai.moises.domain.processor.subscriptionsprocessor.FilterPurchasableSubscriptionProcessor
import ai.moises.exception.FailedManagedSubscriptionException
import ai.moises.purchase.Offering
import ai.moises.purchase.PurchaseOfferingTier
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * Interactor to get the campaigns offers
 */
class GetCampaignOfferingsInteractor(
    private val dispatcher: CoroutineDispatcher,
    private val userRepository: UserMarker,
    private val campaignRepository: CampaignRepositoryImpl,
    private val getFeatureConfigAsyncInteractor: GetFeatureConfigAsyncInteractor,
    private val userTokenInteractor: UserTokenInteractorImpl,
    private val subscriptionProcessor: FilterPurchasableSubscriptionProcessor,
) : GetAsyncInteractor<List<Offering>> {
    override suspend fun invoke(): List<Offering> = coroutineScope {
        userTokenInteractor.refreshCurrentUserToken()
        // Only users on the free plan are eligible for campaign offerings
        withContext(dispatcher) {
            // The injected UserMarker must be a UserRepositoryImpl, or this cast throws
            // ClassCastException.
            val user = (userRepository as UserRepositoryImpl).getCurrentUser()
                ?: throw FailedManagedSubscriptionException.UnknownSubscriptionException
            val subscriptionPlan = user.subscription?.subscriptionPlan
                ?: throw FailedManagedSubscriptionException.UnknownSubscriptionException

            // A missing user, a missing subscription and a non-free plan all throw the same
            // exception, so callers cannot tell them apart.
            if (subscriptionPlan != User.SubscriptionPlan.Free) {
                throw FailedManagedSubscriptionException.UnknownSubscriptionException
            }
        }

        val featurePromotionConfig =
            getFeatureConfigAsyncInteractor(AppFeatureConfig.OfferModeOnMobile)

        // Compared with true, so both a null and a false config give an empty list.
        if (featurePromotionConfig == true) {
            campaignRepository.getCampaign()
                ?.takeUnless {
                    // A campaign with no eligible plans is treated like no campaign and gives an
                    // empty list.
                    it.eligiblePlans.isEmpty()
                }
                ?.let { campaign ->
                    listOf(
                        async {
                            // Both tiers are fetched concurrently. mapNotNull drops a tier with no
                            // offering and keeps Premium before Pro for the processor.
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
}
