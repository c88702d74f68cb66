/*
 * Reacts to subscription states in the mixer. A paywall request shows either a paywall modal or a
 * limited-feature dialog and logs a paywall hit. A failed subscription-management attempt shows a
 * dialog for web or Apple subscriptions, or otherwise a generic error message. The track role
 * given at construction only affects which purchase source is reported. States other than these
 * two are ignored.
 */
package ai.moises.ui.mixer

import ai.moises.R
import ai.moises.analytics.AnalyticsManager
import ai.moises.analytics.PaywallHitEvent
import ai.moises.data.model.PurchaseSource
import ai.moises.data.model.TrackRole
import ai.moises.data.repository.trackrepository.TrackRoleGroups
import ai.moises.exception.FailedManagedSubscriptionException
import ai.moises.extension.doWhenFragmentResumed
import ai.moises.extension.getChildFragmentManagerOrNull
import ai.moises.ui.common.managesubscriptionfaileddialog.ManageSubscriptionFailedDialog
import ai.moises.ui.common.managesubscriptionfaileddialog.ManageSubscriptionFailedDialogLauncher
import ai.moises.ui.common.paywalldialog.PaywallDialogLauncher
import ai.moises.utils.messagedispatcher.MessageDispatcher
import androidx.lifecycle.Observer

class SubscriptionStateObserver(
    private val fragment: MixerFragment,
    private val trackRole: TrackRole?,
) : Observer<SubscriptionState> {
    override fun onChanged(value: SubscriptionState) {
        when (value) {
            is ShowPaywall -> {
                // The modal type exists only when the paywall type is a PaywallModal. In every
                // other case it is null and the limited-feature dialog path is used instead.
                val paywallModalType =
                    (value.paywallType as? PaywallModal)?.paywallModalType
                // The pro source is chosen when the playable task's separation type is HiFi or the
                // track role is a percussion role. A null task or separation type counts as not
                // HiFi.
                val shouldBeShownProStem =
                    fragment.viewModel.playableTask?.separationType?.isHiFi() == true ||
                            trackRole in TrackRoleGroups.percussionTrackRoles
                // For example, a percussion track on a non-HiFi task still reports StemBlockedPro.
                // A null trackRole on a non-HiFi task reports StemBlocked.
                val source = if (shouldBeShownProStem) PurchaseSource.StemBlockedPro else PurchaseSource.StemBlocked
                paywallModalType?.let { paywallType ->
                    PaywallDialogLauncher.showOnce(fragment.childFragmentManager, paywallType) {
                        showPaywallAction(fragment, source)
                    }
                } ?: fragment.doWhenFragmentResumed {
                    fragment.openLimitedFeatureDialogAction(
                        R.string.audio_cutter_limited_feature_message,
                        fragment,
                        source,
                    )
                }
                // The hit is logged on both paths, always with isFree set to false, whichever
                // dialog was chosen.
                AnalyticsManager.instance.register(
                    PaywallHitEvent(
                        source = source,
                        isFree = false,
                    ),
                )
            }

            is CannotManageSubscription -> {
                // Only the web and Apple management failures get a dedicated dialog. Each one
                // needs a child fragment manager and shows nothing without one.
                when (value.error) {
                    FailedManagedSubscriptionException.FailedManageWebSubscriptionException -> {
                        fragment.getChildFragmentManagerOrNull()?.let { childFragmentManager ->
                            ManageSubscriptionFailedDialogLauncher.show(
                                context = fragment.requireContext(),
                                childFragmentManager = childFragmentManager,
                                type = ManageSubscriptionFailedDialog.Type.Web,
                            )
                        }
                    }

                    FailedManagedSubscriptionException.FailedManageAppleSubscriptionException -> {
                        fragment.getChildFragmentManagerOrNull()?.let { childFragmentManager ->
                            ManageSubscriptionFailedDialogLauncher.show(
                                context = fragment.requireContext(),
                                childFragmentManager = childFragmentManager,
                                type = ManageSubscriptionFailedDialog.Type.Apple,
                            )
                        }
                    }

                    else -> {
                        // Any other error only shows the generic error message, with no view
                        // attached.
                        MessageDispatcher.attachView(
                            messageResId = R.string.error_message,
                            view = null,
                        )
                    }
                }
            }

            else -> Unit
        }
    }
}
