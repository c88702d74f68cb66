/*
 * Reacts to a published blocked-separation reason by showing the matching dialog or message from
 * the given fragment. The view model's reason is cleared first, so each reason is handled once. A
 * paywall reason opens a paywall or limited-feature dialog and logs a paywall hit. A
 * subscription-management failure opens a store-specific dialog or falls back to a support
 * message.
 */
package ai.moises.ui.changeseparationoption

import ai.moises.R
import ai.moises.analytics.AnalyticsManager
import ai.moises.analytics.PaywallHitEvent
import ai.moises.data.model.PurchaseSource
import ai.moises.data.model.TaskSeparationType
import ai.moises.domain.interactor.getblockedseparationreasoninteractor.BlockedSeparationReason
import ai.moises.domain.interactor.getblockedseparationreasoninteractor.CannotManageSubscription
import ai.moises.domain.interactor.getblockedseparationreasoninteractor.Paywall
import ai.moises.exception.FailedManagedSubscriptionException
import ai.moises.extension.doWhenFragmentResumed
import ai.moises.extension.getChildFragmentManagerOrNull
import ai.moises.ui.common.managesubscriptionfaileddialog.ManageSubscriptionFailedDialog
import ai.moises.ui.common.managesubscriptionfaileddialog.ManageSubscriptionFailedDialogLauncher
import ai.moises.ui.common.paywalldialog.PaywallDialogLauncher
import ai.moises.utils.messagedispatcher.MessageDispatcher
import androidx.lifecycle.Observer

class BlockedReasonObserver(
    private val taskSeparationType: TaskSeparationType,
    private val fragment: ChangeSeparationOptionFragment,
    private val purchaseSource: PurchaseSource
) : Observer<BlockedSeparationReason?> {

    override fun onChanged(reason: BlockedSeparationReason?) {
        with(fragment.viewModel) {
            // Clearing the reason before acting keeps a new observer from replaying the same
            // dialog. The resulting null comes back through this observer and falls to the no-op
            // branch.
            _blockedSeparationReason.value = null
            when (reason) {
                is Paywall -> {
                    // With a modal type, the paywall dialog's action opens the purchase screen for
                    // the same purchase source. Without one, the limited-feature dialog is shown
                    // instead, deferred until the fragment is resumed.
                    reason.paywallModalType?.let {
                        PaywallDialogLauncher.showOnce(fragment.childFragmentManager, it) {
                            fragment.openPurchaseScreen(purchaseSource)
                        }
                    } ?: run {
                        fragment.doWhenFragmentResumed {
                            fragment.showLimitedFeatureDialog(taskSeparationType, purchaseSource)
                        }
                    }
                    // Logged for both paywall variants, always with false as the second argument.
                    AnalyticsManager.register(PaywallHitEvent(purchaseSource, false))
                }

                is CannotManageSubscription -> {
                    when (reason.failedManagedSubscriptionException) {
                        FailedManagedSubscriptionException.FailedManageWebSubscriptionException -> {
                            // The dialog is shown only when a child fragment manager is available;
                            // otherwise this reason produces nothing visible.
                            fragment.getChildFragmentManagerOrNull()?.let {
                                ManageSubscriptionFailedDialogLauncher.show(
                                    fragment.requireContext(),
                                    it,
                                    ManageSubscriptionFailedDialog.Type.Web
                                )
                            }
                        }

                        FailedManagedSubscriptionException.FailedManageAppleSubscriptionException -> {
                            fragment.getChildFragmentManagerOrNull()?.let {
                                ManageSubscriptionFailedDialogLauncher.show(
                                    fragment.requireContext(),
                                    it,
                                    ManageSubscriptionFailedDialog.Type.Apple
                                )
                            }
                        }

                        else -> MessageDispatcher.attachView(R.string.failed_manage_subscription_support, null)
                    }
                }

                else -> {
                    // No action needed
                }
            }
        }
    }
}
