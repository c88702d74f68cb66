/*
 * Reacts to a blocked-separation reason from the view model by showing the matching dialog. A
 * CannotManageSubscription reason opens a web or Apple failure dialog, or a generic error message
 * for any other exception. A Paywall reason shows the paywall modal when it has a modal type,
 * otherwise the limited-feature modal, and logs a paywall hit in both cases. Null and any other
 * reason do nothing beyond clearing the navigation event.
 */
package ai.moises.ui.defaultseparationoption

import ai.moises.R
import ai.moises.analytics.AnalyticsManager
import ai.moises.analytics.PaywallHitEvent
import ai.moises.data.model.PurchaseSource
import ai.moises.domain.interactor.getblockedseparationreasoninteractor.BlockedSeparationReason
import ai.moises.domain.interactor.getblockedseparationreasoninteractor.CannotManageSubscription
import ai.moises.domain.interactor.getblockedseparationreasoninteractor.Paywall
import ai.moises.exception.FailedManagedSubscriptionException
import ai.moises.extension.getChildFragmentManagerOrNull
import ai.moises.ui.common.CommonDialogs
import ai.moises.ui.common.managesubscriptionfaileddialog.ManageSubscriptionFailedDialog
import ai.moises.ui.common.managesubscriptionfaileddialog.ManageSubscriptionFailedDialogLauncher
import ai.moises.ui.common.paywalldialog.PaywallDialogLauncher
import ai.moises.utils.messagedispatcher.MessageDispatcher
import androidx.lifecycle.Observer

class BlockedSeparationObserver(
    private val fragment: DefaultSeparationOptionFragment,
    private val purchaseSource: PurchaseSource
) : Observer<BlockedSeparationReason?> {

    override fun onChanged(value: BlockedSeparationReason?) {
        // Clears navigationEvent before acting. The reason being handled is the local value, so
        // clearing the event does not change which branch runs below.
        fragment.viewModel.navigationEvent.value = null
        when (value) {
            is CannotManageSubscription -> {
                if (value.failedManagedSubscriptionException == FailedManagedSubscriptionException.FailedManageWebSubscriptionException) {
                    val type = ManageSubscriptionFailedDialog.Type.Web
                    // The dialog is shown only when a child fragment manager is available; when
                    // the call returns null, ?.run skips it and nothing appears.
                    fragment.getChildFragmentManagerOrNull()
                        ?.run { ManageSubscriptionFailedDialogLauncher.show(fragment.requireContext(), this, type) }
                } else if (value.failedManagedSubscriptionException == FailedManagedSubscriptionException.FailedManageAppleSubscriptionException) {
                    val type = ManageSubscriptionFailedDialog.Type.Apple
                    fragment.getChildFragmentManagerOrNull()
                        ?.run { ManageSubscriptionFailedDialogLauncher.show(fragment.requireContext(), this, type) }
                } else {
                    // Any exception other than the web and Apple cases gets this generic error
                    // message.
                    MessageDispatcher.attachView(
                        R.string.an_exception_ocurred_error_message,
                        null
                    )
                }
            }

            is Paywall -> {
                // With a modal type, the paywall dialog's callback runs MainActivityPaywallAction
                // for this fragment and purchase source. Without one, the limited-feature modal is
                // shown instead, and its upgrade button runs PremiumGateAction.
                value.paywallModalType?.let { paywallModalType ->
                    PaywallDialogLauncher.showOnce(
                        fragment.childFragmentManager,
                        paywallModalType,
                        {
                            MainActivityPaywallAction(fragment, purchaseSource)()
                        }
                    )
                } ?: run {
                    CommonDialogs.showLimitedFeatureOnce(
                        fragment.requireContext(),
                        fragment.childFragmentManager,
                        R.string.fragment_select_tracks_modal_default_separation_option_pro_title,
                        R.string.fragment_select_tracks_modal_default_separation_option_pro_message_android,
                        onUpgradeButtonClicked = {
                            PremiumGateAction(purchaseSource)()
                        }
                    )
                }
                // Logged for every Paywall reason, whichever of the two dialogs was chosen.
                AnalyticsManager.instance.register(PaywallHitEvent(purchaseSource, false))
            }

            else -> {}
        }
    }
}
