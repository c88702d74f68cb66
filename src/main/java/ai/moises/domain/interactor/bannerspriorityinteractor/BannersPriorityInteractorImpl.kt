/*
 * Produces a stream of banner priority states by combining the user's offerings with the
 * authentication state. Each new emission from either flow recomputes every input: the campaign,
 * the day-one offer flag, the latest unread group notification and the Premium tier's free-trial
 * flag. All of them are passed to getBannerToBeShown.
 */
package ai.moises.domain.interactor.bannerspriorityinteractor

import ai.moises.domain.interactor.getcampaigninteractor.GetCampaignInteractor
import ai.moises.domain.interactor.getlatestunreadgroupnotificationinteractor.GetLatestUnreadGroupNotificationInteractor
import ai.moises.domain.interactor.getuserofferinginteractor.GetUserOfferingInteractor
import ai.moises.purchase.OfferingTier
import authstate.AuthState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class BannersPriorityInteractorImpl(
    private val getCampaignInteractor: GetCampaignInteractor,
    private val getUserOfferingInteractor: GetUserOfferingInteractor,
    private val getLatestUnreadGroupNotificationInteractor : GetLatestUnreadGroupNotificationInteractor,
    private val authFlow: Flow<AuthState>,
) {
    fun checkBannerToBeShown(): Flow<BannerPriorityState> = getUserOfferingInteractor.getOfferingFlow().combine(authFlow) { offerings, authState ->
        val campaign =  runCatching { getCampaignInteractor() }.getOrNull()
        val isDayOneOffer = offerings.hasDayOneOffer()
        val notification = getLatestUnreadGroupNotificationInteractor()
        // Only the Premium offering's trial counts. With no Premium offering, the flag is false.
        getBannerToBeShown(offerings.find { it.offeringTier == OfferingTier.Premium }?.hasFreeTrial() ?: false, authState, campaign, isDayOneOffer, notification)
    }
}
