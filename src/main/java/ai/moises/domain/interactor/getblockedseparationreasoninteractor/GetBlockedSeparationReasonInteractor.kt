/*
 * Decides why a separation is blocked for a purchase source. It first checks that the subscription
 * can be managed, then picks a paywall modal type from the source and the user's plan. Any
 * exception along the way yields CannotManageSubscription instead of Paywall.
 */
package ai.moises.domain.interactor.getblockedseparationreasoninteractor

import ai.moises.data.model.PurchaseSource
import ai.moises.data.model.User
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.domain.interactor.assertsubscriptionmanagementinteractor.AssertSubscriptionManagementInteractor
import ai.moises.domain.interactor.shouldshownewpaywalluxinteractor.GetNewPaywallMobileInteractor
import ai.moises.ui.common.paywalldialog.PaywallModalType
import kotlinx.coroutines.withContext
import pd.DispatcherProvider

class GetBlockedSeparationReasonInteractor(
    private val dispatcher: DispatcherProvider,
    private val userRepository: UserMarker,
    private val getNewPaywallMobileInteractor: GetNewPaywallMobileInteractor,
    private val assertSubscriptionManagementInteractor: AssertSubscriptionManagementInteractor,
) {
    suspend operator fun invoke(purchaseSource: PurchaseSource): BlockedSeparationReason {
        return withContext(dispatcher) {
            try {
                // Throws when the subscription cannot be managed; the catch below turns that into
                // CannotManageSubscription and skips the paywall lookup.
                assertSubscriptionManagementInteractor()

                val modalType = withContext(dispatcher) {
                    val currentUser = userRepository.getCurrentUser()
                    val subscriptionPlan = currentUser?.subscription?.subscriptionPlan

                    // Unless the new-paywall flag is exactly true, the modal type is null and the
                    // result is Paywall(null).
                    if (getNewPaywallMobileInteractor().value != true) {
                        return@withContext null
                    }

                    // Branches are tried in order, so a source in both drumPartsSources and
                    // hiFiSources gets DrumPartsBlocked, and the listed sources get
                    // SpecializedModels before the hiFiSources check.
                    when (purchaseSource) {
                        in PurchaseSource.drumPartsSources ->
                            PaywallModalType.DrumPartsBlocked
                        in listOf(
                            PurchaseSource.StemsDialogueMusicEffectsHiFiOperationType,
                            PurchaseSource.DefaultSeparationDialogueMusicEffectsHiFiOperationType,
                            PurchaseSource.ChangeSeparationDialogueMusicEffectsHiFiOperationType,
                            PurchaseSource.StemsKickSnareTomsHatCymbalsOtherDrumsOtherKitHiFiOperationType,
                            PurchaseSource.DefaultSeparationKickSnareTomsHatCymbalsOtherDrumsOtherKitHiFiOperationType,
                            PurchaseSource.ChangeSeparationKickSnareTomsHatCymbalsOtherDrumsOtherKitHiFiOperationType,
                        ) ->
                            PaywallModalType.SpecializedModels
                        in PurchaseSource.hiFiSources ->
                            PaywallModalType.HiFiModels
                        else -> when (subscriptionPlan) {
                            // Only sources outside all three groups reach the plan check; plans
                            // other than Free and Premium, or no user, give null.
                            User.SubscriptionPlan.Free -> PaywallModalType.SelectedOperationBlockedForFreeUsers
                            User.SubscriptionPlan.Premium -> PaywallModalType.SelectedHiFiOperationBlockedForFreeUser
                            else -> null
                        }
                    }
                }
                Paywall(modalType)
            } catch (failedManagedSubscriptionException: Exception) {
                // Exceptions from the repository or the paywall interactor are caught here too,
                // not only those from the assertion.
                CannotManageSubscription(failedManagedSubscriptionException)
            }
        }
    }
}
