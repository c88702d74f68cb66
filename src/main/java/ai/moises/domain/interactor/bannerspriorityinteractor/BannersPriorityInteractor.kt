/*
 * Picks the single banner or event the home screen should show, as a BannerPriorityState or null,
 * by checking conditions in a fixed priority order. The order is: pending terms, then a group
 * invite, then campaign dialog or banner, then the premium free-trial dialog, then the jam session
 * banner, then the minimum-version check, then the shown flag, then feature announcements and
 * tooltips. Several branches write to the campaign repository or shared preferences before
 * returning, so each of those banners is recorded as shown once it is chosen. A flow re-runs the
 * choice on each emission, and a one-shot suspend call runs it with neutral inputs.
 */
package ai.moises.domain.interactor.bannerspriorityinteractor

import ai.moises.auth.SignOption
import ai.moises.auth.authmanager.AuthManagerImpl
import ai.moises.data.model.Device
import ai.moises.data.model.remote.notification.GroupInviteNotificationMessageRemote
import ai.moises.data.repository.campaignrepository.CampaignRepositoryImpl
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.data.sharedpreferences.userstore.UserStore
import ai.moises.domain.interactor.getactiveabtest.Day1DiscountOffer
import ai.moises.domain.interactor.getactiveabtest.GetActiveABTestInteractorImpl
import ai.moises.domain.interactor.getcampaigninteractor.GetCampaignInteractor
import ai.moises.domain.interactor.getfeatureannouncementinteractor.GetFeatureAnnouncementTooltipInteractor
import ai.moises.domain.interactor.getlatestunreadgroupnotificationinteractor.GetLatestUnreadGroupNotificationInteractor
import ai.moises.domain.interactor.getshouldshowjamsessionbannerinteractor.GetShouldShowJamSessionBannerInteractor
import ai.moises.domain.interactor.featureannouncementinteractor.GetFeatureAnnouncementInteractor
import ai.moises.domain.interactor.getuserofferinginteractor.UserOfferingMarker
import ai.moises.purchase.Offering
import ai.moises.purchase.OfferingTier
import ai.moises.purchase.PromotionType

import ai.moises.domain.interactor.getversioncodeinteractor.GetVersionCodeInteractor

import authstate.AuthState
import authstate.AuthStateSignIn
import authstate.SignedOutStatus

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import kotlinx.coroutines.CoroutineDispatcher

import java.util.Calendar

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.withContext

import app.paywall.model.Campaign

class BannersPriorityInteractor(
    private val userRepository: UserMarker,
    private val campaignRepository: CampaignRepositoryImpl,
    private val sharedPreferences: UserStore,
    private val authManager: AuthManagerImpl,
    private val getCampaignInteractor: GetCampaignInteractor,
    private val getUserOfferingInteractor: UserOfferingMarker,
    private val getFeatureAnnouncementInteractor: GetFeatureAnnouncementInteractor,
    private val dispatcher: CoroutineDispatcher,
    private val getVersionCodeInteractor: GetVersionCodeInteractor,
    private val getShouldShowJamSessionBannerInteractor: GetShouldShowJamSessionBannerInteractor,
    private val getActiveABTestInteractor: GetActiveABTestInteractorImpl,
    private val getFeatureAnnouncementTooltipIntercator: GetFeatureAnnouncementTooltipInteractor,
    private val getLatestUnreadGroupNotificationInteractor: GetLatestUnreadGroupNotificationInteractor,
) {

    /**
     * The home screen's banner (as BannersPriorityInteractorImpl joins it): recomputed whenever the
     * offerings or the auth state emit; campaign and notification are re-fetched each time.
     */
    fun getBannersPriority(): Flow<BannerPriorityState?> = getUserOfferingInteractor.offeringFlow.combine(authManager.authState) { offerings, authState ->
        val campaign = runCatching { getCampaignInteractor() }.getOrNull()
        // A missing Premium offering, or one without a trial, yields false.
        val premiumHasFreeTrial = offerings.find { it.offeringTier == OfferingTier.Premium }?.hasFreeTrial ?: false
        // The arguments are positional: the free-trial flag fills isNewUser, the day-one-offer
        // result fills isBannerShown, and the latest unread group notification, possibly null,
        // fills groupInviteNotification.
        getBannerToBeShown(premiumHasFreeTrial, authState, campaign, offerings.hasDayOneOffer(), getLatestUnreadGroupNotificationInteractor())
    }

    /**
     * With a null campaign, isNewUser false and a null auth state, only the terms, jam session and
     * minimum-version checks can return a banner. A null auth state makes the feature-announcement
     * step return null, so this call never yields an announcement or tooltip.
     */
    suspend fun checkBannerToBeShown(): BannerPriorityState? {
        return withContext(dispatcher) {
            getBannerToBeShown(
                isNewUser = false,
                authState = null,
                campaign = null,
                isBannerShown = false,
                groupInviteNotification = null,
            )
        }
    }

    suspend fun getBannerToBeShown(
        isNewUser: Boolean,
        authState: AuthState?,
        campaign: Campaign?,
        isBannerShown: Boolean,
        groupInviteNotification: GroupInviteNotificationMessageRemote?,
    ): BannerPriorityState? {
        // Pending terms hide every other banner, group invites included.
        if (hasTermsToAccept()) return HiddenBannerState.INSTANCE

        if (groupInviteNotification != null) {
            return GroupInviteEvent(groupInviteNotification)
        }

        // This is true when a campaign is given and the stored active banner is missing or has a
        // different id. For example, stored id "a" and campaign id "b" gives true. A null campaign
        // always gives false.
        val shouldOverrideCampaign =
            campaign?.let { campaignRepository.getActiveCampaignBanner()?.id != it.id } ?: false

        if (shouldOverrideCampaign) {
            if (campaign?.dialog != null) {
                // The campaign is stored as active before the dialog is returned, so the next run
                // with the same campaign is no longer treated as new.
                campaignRepository.setActiveCampaign(campaign.id)
                return OfferCampaignEvent(campaign.dialog)
            }
        }
        if (campaign != null) {
            campaignRepository.getActiveCampaignBanner()?.let {
                // Only day-of-year numbers are compared. A banner last shown on day 40 passes on
                // day 41, but not again on day 40.
                if (it.id == campaign.id && Calendar.getInstance().apply { timeInMillis = it.lastShownDate }
                        .get(Calendar.DAY_OF_YEAR) != Calendar.getInstance()
                        .get(Calendar.DAY_OF_YEAR)
                ) {
                    if (campaign.banner != null) {
                        // Storing the campaign again here presumably refreshes its last-shown
                        // date, which limits the banner to once per day.
                        campaignRepository.setActiveCampaign(campaign.id)
                        return AnnouncementCampaignEvent(campaign.banner)
                    }
                }
            }
        }

        if (canShowPremiumFreeTrialDialog(isNewUser, authState)) {
            // The flag is cleared so the free-trial dialog is returned at most once. Its default
            // of true lets the first eligible run pass.
            sharedPreferences.putBoolean("SHOW_PREMIUM_FREE_TRIAL_DIALOG", false)
            return LoadingBannerState.INSTANCE
        }

        if (getShouldShowJamSessionBannerInteractor.invoke()) {
            // The banner is marked as shown before it is returned, so the interactor can decide on
            // later calls.
            sharedPreferences.setJamSessionBannerWasShown()
            return JamSessionBanner
        }

        val minVersion = FirebaseRemoteConfig.getInstance().getLong("minimum_build_version_android")
        // Version code of this build
        val versionCode = 905L
        // A remote value of 0, which is what the client gives when the key is unset, never
        // triggers this branch.
        if (versionCode < minVersion) {
            // Minimum version is higher than current version
            return ErrorBannerState.INSTANCE
        }

        if (isBannerShown) {
            return ShownBannerState.INSTANCE
        }

        return checkForNewFeatureAnnouncement(authState)
    }

    /**
     * An empty list returns false without querying the A/B test. Otherwise, at least one
     * subscription offering must carry the Day1Discount promotion, and the active test must be a
     * Day1DiscountOffer with a non-blank offering id.
     */
    private suspend fun List<Offering>.hasDayOneOffer(): Boolean {
        val expectedDiscount = PromotionType.Day1Discount
        if (this.isEmpty()) return false

        val hasDay1Discount = this.any { offering ->
            offering.subscriptionOfferings.values.any { it.purchaseOffering.promotionType == expectedDiscount }
        }
        if (!hasDay1Discount) return false
        val abTest = getActiveABTestInteractor.invoke()
        return abTest is Day1DiscountOffer && abTest.offeringId.isNotBlank()
    }

    private suspend fun canShowPremiumFreeTrialDialog(
        isNewUser: Boolean,
        authState: AuthState?,
    ): Boolean {
        val hasToShowDialog = sharedPreferences.getBoolean("SHOW_PREMIUM_FREE_TRIAL_DIALOG", true)
        if (isNewUser && hasToShowDialog) {
            // A missing current user counts as not free, so the dialog is not offered.
            return isFreeUser() && authState is SignedOutStatus
        }
        return false
    }

    private suspend fun checkForNewFeatureAnnouncement(authState: AuthState?): BannerPriorityState? {
        // Announcements are shown only to signed-out users or to users who signed in with an
        // option other than SIGN_UP. Any other state, including null, returns null.
        if (authState !is SignedOutStatus && (authState !is AuthStateSignIn || authState.signOption == SignOption.SIGN_UP)
        ) {
            return null
        }
        val featureAnnouncementBanner =
            getFeatureAnnouncementInteractor.invoke()?.let { FeatureAnnouncementBanner(it) }
        featureAnnouncementBanner?.let {
            return it
        }
        // The tooltip is tried only when no feature announcement exists.
        return getTooltipFeatureAnnouncement()
    }

    private suspend fun getTooltipFeatureAnnouncement(): BannerPriorityState? {
        // Tablets never get tooltip announcements.
        if (Device.getCategory() == Device.Category.Tablet) {
            return null
        }
        val tooltip = getFeatureAnnouncementTooltipIntercator() ?: return null
        // A tooltip whose viewTag matches no TooltipFeatureAnnouncementViews entry is dropped and
        // yields null.
        val tooltipView = TooltipFeatureAnnouncementViews.entries.firstOrNull {
            it.viewTag == tooltip.viewTag
        } ?: return null
        return TooltipCampaignEvent(tooltip, tooltipView)
    }

    private suspend fun hasTermsToAccept(): Boolean {
        // A missing user or missing actionNeeded counts as having no terms to accept.
        return userRepository.getCurrentUser()?.actionNeeded?.hasTermsToAccept ?: false
    }

    private suspend fun isFreeUser(): Boolean {
        return userRepository.getCurrentUser()?.subscriptionActive == false
    }
}
