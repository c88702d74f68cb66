/*
 * Screen that offers a trial through a monthly and a yearly offering card, driven by
 * TrialBenefitsContainerViewModel. onViewCreated reads the purchase source from the arguments,
 * wires the click listeners and observers, and shows skeleton placeholders. They stay until the
 * view model reports OfferingsSuccess, when observePurchaseState fills both cards and marks the
 * selected one. Helper classes in this package get the fragment and call back into closeFragment,
 * updateSelectedOffering and showPurchaseError. The back callback is registered only between
 * onResume and onPause, and onDestroy logs which trial pages were seen.
 */
package ai.moises.ui.trialbenefits

import ai.moises.R
import ai.moises.analytics.AnalyticsEvent
import ai.moises.analytics.AnalyticsManager
import ai.moises.analytics.NamedAnalyticsEvent
import ai.moises.data.model.PurchaseSource
import ai.moises.data.model.PurchaseState
import ai.moises.extension.AccessibilityFragmentCallback
import ai.moises.extension.announceSelected
import ai.moises.extension.applyDefaultNightMode
import ai.moises.extension.applyPaddingAndMarginListener
import ai.moises.extension.getBottomInset
import ai.moises.extension.getChildFragmentManagerOrNull
import ai.moises.extension.getFragmentManagerOrNull
import ai.moises.extension.getTopInset
import ai.moises.extension.observeWithLifecycle
import ai.moises.extension.setRichText
import ai.moises.extension.setSystemBarsHidden
import ai.moises.purchase.PurchaseManagerError
import ai.moises.purchase.PurchaseOffering
import ai.moises.purchase.PurchaseOfferingType
import ai.moises.ui.MainActivity
import ai.moises.ui.chordsgrid.HiltFragmentBase
import ai.moises.utils.messagedispatcher.MessageDispatcher
import ai.moises.databinding.FragmentTrialbenefitsContainerBinding

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData

import kotlin.math.abs

class TrialBenefitsContainerFragment : HiltFragmentBase(19) {
    /**
     * Assigned in onCreateView, so any code that reads it must run after the view is created.
     */
    private lateinit var viewBinding: FragmentTrialbenefitsContainerBinding
    val viewModel: TrialBenefitsContainerViewModel by viewModels()

    /**
     * Null when the host activity is not a MainActivity; resolved once, on first access.
     */
    val mainActivity: MainActivity? by lazy {
        activity as? MainActivity
    }

    /**
     * One instance is reused across pauses: onPause removes it before onResume adds it again.
     */
    private val onBackPressedCallback: TrialBenefitsBackCallback by lazy {
        TrialBenefitsBackCallback(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return FragmentTrialbenefitsContainerBinding.inflate(
            inflater,
            container,
            false,
        ).also {
            viewBinding = it
            // Registered non-recursively, so the accessibility callback sees only direct children
            // of this fragment.
            childFragmentManager.registerFragmentLifecycleCallbacks(
                AccessibilityFragmentCallback(childFragmentManager),
                false
            )
        }.root
    }

    override fun onDestroy() {
        // Sends the trial pages collected by the view model, as an int array, together with the
        // purchase source. The event is skipped entirely when no source was set.
        viewModel.let { viewModel ->
            viewModel.purchaseSource?.let { purchaseSource ->
                val event: AnalyticsEvent = NamedAnalyticsEvent("viewed_trial_benefits", 13)
                event.params.putIntArray(
                    "trial_page_number",
                    viewModel.triggeredEvents.toTypedArray().toIntArray(),
                )
                event.params.putString("source", purchaseSource.value)
                AnalyticsManager.instance.register(event)
            }
        }
        super.onDestroy()
    }

    override fun onPause() {
        onBackPressedCallback.remove()
        super.onPause()

        activity?.applyDefaultNightMode()
    }

    override fun onResume() {
        super.onResume()
        // Paired with the removal in onPause, so this callback intercepts back presses only while
        // the fragment is resumed.
        activity?.onBackPressedDispatcher?.addCallback(onBackPressedCallback)

        viewBinding.title.announceSelected()

        activity?.setSystemBarsHidden(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing argument, or one that is not a PurchaseSource, leaves the view model's source
        // unset. That also suppresses the analytics event in onDestroy.
        @Suppress("DEPRECATION")
        arguments?.getSerializable("arg_purchase_source")?.let { purchaseSource ->
            (purchaseSource as? PurchaseSource)?.let { viewModel.purchaseSource = it }
        }

        viewModel.getIsPurchaseAvailable().asLiveData().observeWithLifecycle(
            this,
            PurchaseAvailabilityObserver(this),
        )

        // Adds the bottom system inset to initialPadding rather than to the current padding, so
        // repeated inset passes do not pile up.
        viewBinding.containerTrialBenefits.applyPaddingAndMarginListener { view, windowInsets, initialPadding, _ ->
            view.updatePadding(
                bottom = initialPadding.bottom + windowInsets.getBottomInset()
            )
        }

        viewBinding.closeTrialBenefitsButton.setOnClickListener(
            PurchaseClickListener(viewBinding.closeTrialBenefitsButton, this, 1)
        )

        // Tied to viewLifecycleOwner, so the listener is dropped when the view is destroyed; it is
        // skipped if the child manager is unavailable.
        getChildFragmentManagerOrNull()?.setFragmentResultListener(
            "PURCHASE_SUCCESS_RESULT",
            viewLifecycleOwner,
            ResultListener(this)
        )

        // Skeletons stay until observePurchaseState handles OfferingsSuccess.
        setLoading(true)
        viewBinding.rotation.setup(viewModel.steps)
        viewBinding.matrixValues.setRichText(
            viewBinding.matrixValues.text,
            2132083299,
            TrialBenefitsClickListener(this, 1),
        )
        // SpannableStringBuilder keeps the spans that setRichText applied while adding the leading
        // asterisk.
        viewBinding.matrixValues.text = SpannableStringBuilder("*").append(viewBinding.matrixValues.text)

        val freeText = getString(R.string.trialbenefits_free)
        val nowText = getString(R.string.trialbenefits_now)

        val span = SpannableString("$freeText $nowText")
        // Skips the free text and the joining space. For example, a four-character free text gives
        // start index 5 and the span runs to the end, so despite the names only the now text is
        // colored.
        val freeWordStartIndex = freeText.length + 1
        val freeWorldEndIndex = span.length

        span.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.dew)),
            freeWordStartIndex,
            freeWorldEndIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        viewBinding.anchor.text = span

        viewBinding.anchor.setOnClickListener(
            TrialBenefitsClickListener(this, 0)
        )

        viewBinding.scale.setOnClickListener(
            PurchaseClickListener(viewBinding.scale, this, 0)
        )

        // Observed with the view lifecycle; observePurchaseState ignores every state except
        // OfferingsSuccess.
        viewModel.purchaseState.observe(
            viewLifecycleOwner,
            FunctionObserver(::observePurchaseState)
        )

        viewBinding.trialStatusBarBackground.applyPaddingAndMarginListener { view, windowInsets, _, _ ->
            view.updateLayoutParams {
                // The height is set to exactly the top inset, replacing any previous height.
                height = windowInsets.getTopInset()
            }
        }
    }

    /**
     * Fills the yearly card from pendingOffering and the monthly card from selectedOffering, each
     * only if present. The price text replaces the bold marker in each description template.
     */
    private fun observePurchaseState(
        state: PurchaseState,
    ) {
        when(state) {
            is PurchaseState.OfferingsSuccess -> {
                viewModel.pendingOffering?.let { purchaseSession ->
                    val billingName = getString(R.string.dna)
                    val billingDescription = getString(R.string.ekg_format)
                        .replaceBoldMarkers(purchaseSession.purchaseOffering.priceText)

                    viewBinding.skewAxis.setBillingName(billingName)
                    viewBinding.skewAxis.setBillingDescription(billingDescription)
                    viewBinding.skewAxis.setChoosePlanIconVisibility(true)
                    viewBinding.skewAxis.setOnClickListener(
                        OfferingClickListener(this, purchaseSession, 1)
                    )
                    viewModel.pendingOffering?.let {
                        // Shows the absolute discount; for example, a discountPercentage of -20
                        // displays as 20% OFF.
                        viewBinding.skew.text = "${abs(it.discountPercentage)}% OFF" ?: getString(2132017376)
                    }
                }

                viewModel.selectedOffering?.let { purchaseSession ->
                    val billingName = getString(R.string.chords)
                    val billingDescription = getString(R.string.wsv)
                        .replaceBoldMarkers(purchaseSession.purchaseOffering.priceText)

                    viewBinding.unskewMatrix.setBillingName(billingName)
                    viewBinding.unskewMatrix.setBillingDescription(billingDescription)
                    viewBinding.unskewMatrix.setChoosePlanIconVisibility(true)
                    viewBinding.unskewMatrix.setOnClickListener(
                        OfferingClickListener(this, purchaseSession, 0)
                    )
                }

                // The offering the purchase takes (the yearly one at first) is marked.
                viewModel.purchaseSession?.let { updateSelectedOffering(it) }
                // This branch is the only place the skeletons are hidden.
                setLoading(isLoading = false)
            }
            else -> {}
        }
    }

    /**
     * Pops the back stack down to and including this fragment's named entry, then posts an empty
     * CLOSE_RESULT on the same manager. Nothing happens when no manager is available.
     */
    fun closeFragment() {
        getFragmentManagerOrNull()?.let { fragmentManager ->
            fragmentManager.popBackStackImmediate(
                "ai.moises.ui.trialbenefits.TrialBenefitsContainerFragment",
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
            fragmentManager.setFragmentResult("CLOSE_RESULT", bundleOf())
        }
    }

    // Puts the replacement text in place of the **...** marker of the template.
    private fun String.replaceBoldMarkers(replacement: String): String =
        replace("\\*\\*(.*?)\\*\\*".toRegex(), Regex.escapeReplacement(replacement))

    /**
     * Both skeleton layouts switch together between placeholder and real content.
     */
    private fun setLoading(isLoading: Boolean) {
        listOf(viewBinding.endOpacity, viewBinding.startOpacity).forEach { skeletonLayout ->
            if (isLoading) {
                skeletonLayout.showSkeleton()
            } else {
                skeletonLayout.showOriginal()
            }
        }
    }

    /**
     * MONTHLY selects the unskewMatrix card, YEARLY selects the skewAxis card, and any other type
     * clears both. The session is then stored in the view model.
     */
    fun updateSelectedOffering(purchaseSession: PurchaseOffering) {
        val offeringType = purchaseSession.purchaseOfferingKey.purchaseOfferingType
        viewBinding.unskewMatrix.setSelected(offeringType == PurchaseOfferingType.MONTHLY)
        viewBinding.skewAxis.setSelected(offeringType == PurchaseOfferingType.YEARLY)
        viewModel.purchaseSession = purchaseSession
    }

    companion object {
        /**
         * Lives in the companion so helper observers can report errors without a fragment
         * instance; an error with no messageRes shows nothing.
         */
        fun showPurchaseError(error: PurchaseManagerError) {
            error.messageRes?.let { MessageDispatcher.attachView(it, null) }
        }
    }
}
