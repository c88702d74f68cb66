/*
 * Hosts a pricing screen whose child content depends on the view model's state. The purchase
 * source from the arguments is stored in the view model. Each UI state update either shows loading
 * or places a premium gate or trial benefits fragment, which gets that purchase source. A close
 * result from a child fragment removes this host from the parent back stack and dismisses it.
 */
package ai.moises.ui.pricingpagehost

import ai.moises.data.model.PurchaseSource
import ai.moises.extension.doWhenResumed
import ai.moises.extension.getChildFragmentManagerOrNull
import ai.moises.extension.getFragmentManagerOrNull
import ai.moises.extension.registerFragmentResultListeners
import ai.moises.ui.premiumgate.PremiumGateFragment
import ai.moises.ui.trialbenefits.TrialBenefitsContainerFragment
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.google.firebase.crashlytics.FirebaseCrashlytics

class PricingPageHostFragment : BasePricingPageHostFragment() {

    private val viewModel by viewModels<PricingPageHostViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The base view is kept and only its background is cleared; a null view passes through
        // unchanged.
        return super.onCreateView(inflater, container, savedInstanceState)?.apply {
            setBackgroundColor(Color.TRANSPARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (arguments?.getSerializable("ARG_PURCHASE_SOURCE") as? PurchaseSource)?.let { purchaseSource ->
            viewModel.purchaseSource = purchaseSource
        }

        // The listener is on the child manager, so only results sent by embedded child fragments
        // trigger the close.
        getChildFragmentManagerOrNull()?.let { fragmentManager ->
            registerFragmentResultListeners(
                fragmentManager,
                arrayOf(
                    "CLOSE_RESULT",
                    "CLOSE_RESULT"
                )
            ) { _, _ ->
                // Remove this host from the back stack before closing
                getFragmentManagerOrNull()?.let { parentManager ->
                    runCatching {
                        // Inclusive popping removes the entry with this name and every entry above
                        // it. Any exception is caught and recorded so that dismiss below still
                        // runs.
                        parentManager.popBackStack(
                            "ai.moises.ui.pricingpagehost.PricingPageHostFragment",
                            FragmentManager.POP_BACK_STACK_INCLUSIVE
                        )
                    }.exceptionOrNull()?.let {
                        FirebaseCrashlytics.getInstance().recordException(it)
                    }
                }
                dismiss()
            }
        }

        // The observation is tied to the view lifecycle, so updates stop when the view is
        // destroyed.
        viewModel.uiState.observe(viewLifecycleOwner, ::observeUIState)
    }

    private fun observeUIState(state: PricingPageHostUIState) {
        // While loading, the method returns early so the current child content stays in place.
        if (state.isLoading) {
            showLoading()
            return
        } else {
            removeLoading()
        }

        when (state.pricingPageType) {
            PricingPageType.PricingPage -> doWhenResumed {
                // The purchase source is read when the block runs, so it is the value set from the
                // arguments in onViewCreated.
                val purchaseSource = viewModel.purchaseSource
                val fragment = PremiumGateFragment().apply {
                    setArguments(bundleOf("arg_purchase_source" to purchaseSource))
                }

                setFragmentContent(fragment, "ai.moises.ui.premiumgate.PremiumGateFragment")
            }

            PricingPageType.Trial -> doWhenResumed {
                val purchaseSource = viewModel.purchaseSource

                val fragment = TrialBenefitsContainerFragment().apply {
                    setArguments(bundleOf("arg_purchase_source" to purchaseSource))
                }
                setFragmentContent(fragment, "ai.moises.ui.trialbenefits.TrialBenefitsContainerFragment")
            }
            // No-op for a missing or other paywall type
            else -> Unit
        }
    }
}
