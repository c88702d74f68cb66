/*
 * Handles each blocked-separation reason that the view model's assertBlockedSeparation publishes
 * through blockedReasonData. It works on the fragment's state through the fragment it holds. It
 * first resets the published value to null and then picks a UI action from the reason's type. Only
 * the Paywall branch reports an analytics event. The purchase source given at construction feeds
 * both the premium screen and that event.
 */
package ai.moises.ui.selecttracks

import ai.moises.R
import ai.moises.analytics.AnalyticsManager
import ai.moises.analytics.PaywallHitEvent
import ai.moises.data.model.PurchaseSource
import ai.moises.domain.interactor.getblockedseparationreasoninteractor.BlockedSeparationReason
import ai.moises.domain.interactor.getblockedseparationreasoninteractor.CannotManageSubscription
import ai.moises.domain.interactor.getblockedseparationreasoninteractor.Paywall
import ai.moises.exception.FailedManagedSubscriptionException
import ai.moises.extension.getChildFragmentManagerOrNull
import ai.moises.ui.MainActivity
import ai.moises.ui.common.managesubscriptionfaileddialog.ManageSubscriptionFailedDialog
import ai.moises.ui.common.managesubscriptionfaileddialog.ManageSubscriptionFailedDialogLauncher
import ai.moises.ui.common.paywalldialog.PaywallDialogLauncher
import ai.moises.utils.messagedispatcher.MessageDispatcher
import androidx.lifecycle.Observer

/**
 * Maps each blocked-separation reason to a dialog, a message or the paywall. Null and any other
 * reason only reset blockedReasonData.
 */
class BlockedReasonObserver(
    private val fragment: SelectTracksFragment,
    private val purchaseSource: PurchaseSource
) : Observer<BlockedSeparationReason?> {
    override fun onChanged(blockedReason: BlockedSeparationReason?) {
        with(receiver = fragment) {
            // Inside with(fragment), the fragment is the innermost receiver, so the observer's own
            // property is bound explicitly. Otherwise a fragment member with the same name would
            // take precedence below.
            val purchaseSource = this@BlockedReasonObserver.purchaseSource

            // Clearing the value marks the reason as handled, so re-observing the LiveData does
            // not replay the dialog. The null is later delivered to this observer too and falls
            // into the empty else branch.
            viewModel.blockedReasonData.value = null
            when (blockedReason) {
                is CannotManageSubscription -> {
                    // Each subscription-management failure type chooses its own dialog type. Any
                    // other exception falls back to a plain message.
                    when (blockedReason.failedManagedSubscriptionException) {
                        FailedManagedSubscriptionException.FailedManageWebSubscriptionException -> {
                            // When this yields no fragment manager, no dialog is shown and nothing
                            // else happens.
                            getChildFragmentManagerOrNull()?.let { fragmentManager ->
                                ManageSubscriptionFailedDialogLauncher.show(
                                    context = requireContext(),
                                    fragmentManager = fragmentManager,
                                    type = ManageSubscriptionFailedDialog.Type.Web
                                )
                            }
                        }

                        FailedManagedSubscriptionException.FailedManageAppleSubscriptionException -> {
                            getChildFragmentManagerOrNull()?.let { fragmentManager ->
                                ManageSubscriptionFailedDialogLauncher.show(
                                    context = requireContext(),
                                    fragmentManager = fragmentManager,
                                    type = ManageSubscriptionFailedDialog.Type.Apple
                                )
                            }
                        }

                        else -> {
                            // The error string is the same for every exception not matched above.
                            MessageDispatcher.attachView(R.string.paywall_mobile_promotion_error_code, null)
                        }
                    }
                }

                is Paywall -> {
                    // A null modal type skips the dialog and goes straight to the premium screen.
                    // If the activity is not a MainActivity, nothing is shown at all.
                    when (val paywallModalType = blockedReason.paywallModalType) {
                        null -> (activity as? MainActivity)?.showPremiumScreen(
                            purchaseSource = purchaseSource
                        )

                        else -> {
                            // Unlike the subscription branch, this uses childFragmentManager
                            // directly. The trailing lambda opens the premium screen with the same
                            // purchase source, and the launcher decides when it runs.
                            PaywallDialogLauncher.showOnce(
                                fragmentManager = childFragmentManager,
                                paywallModalType = paywallModalType
                            ) {
                                (activity as? MainActivity)?.showPremiumScreen(
                                    purchaseSource = purchaseSource
                                )
                            }
                        }
                    }
                    // Sent after either paywall path, whether the premium screen or the dialog was
                    // requested.
                    AnalyticsManager.instance.sendEvent(
                        event = PaywallHitEvent(purchaseSource, false)
                    )
                }

                else -> {}
            }
        }
    }

}
