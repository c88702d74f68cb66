/*
 * Paywall screen that lets the user pick a monthly or yearly offering, buy it, restore a purchase
 * or close. The view model is built from an injected factory and the purchase source in the
 * arguments. UI state flows back from the view model into Compose tabs and into a state collector.
 * Lifecycle callbacks attach and enable the back-press callback. Purchase outcomes reach the
 * fragment through small callback objects that call setLoading, showPurchaseError and
 * closeWithResult, and closing reports CLOSE_RESULT to the parent fragment manager.
 */
package ai.moises.ui.premiumgate

import ai.moises.data.model.PurchaseSource
import ai.moises.extension.announceSelected
import ai.moises.extension.applyDefaultNightMode
import ai.moises.extension.applyPaddingAndMarginListener
import ai.moises.extension.getFragmentManagerOrNull
import ai.moises.extension.getTopInset
import ai.moises.extension.observeWithLifecycle
import ai.moises.extension.setRichText
import ai.moises.purchase.PurchaseManagerError
import ai.moises.purchase.PurchaseOfferingType
import ai.moises.scalaui.compose.theme.ScalaTheme
import ai.moises.ui.AppComponent2
import ai.moises.ui.MainActivity
import ai.moises.ui.chordsgrid.HiltFragmentBase
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import com.faltenreich.skeletonlayout.SkeletonLayout
import ai.moises.databinding.PremiumGateBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import unnamed.ScalaTab

class PremiumGateFragment :
    HiltFragmentBase(14) {
    /**
     * Created lazily on first access, so viewModelFactory must already be injected by then. A
     * missing argument, or one that is not a PurchaseSource, passes null to the factory.
     */
    val viewModel: PremiumGateViewModel by viewModels {
        PremiumGateViewModelFactory(
            viewModelFactory,
            arguments?.getSerializable(ARG_PURCHASE_SOURCE) as? PurchaseSource
        )
    }
    /**
     * Null when the host activity is not a MainActivity; callers such as showPurchaseError then do
     * nothing.
     */
    val mainActivity: MainActivity?
        get() = activity as? MainActivity
    lateinit var viewBinding: PremiumGateBinding
    /**
     * Lazy, so onStart and onStop add and remove the same instance each time.
     */
    private val onBackPressedCallback by lazy { PremiumGateBackPressedCallback(this) }

    @Inject
    lateinit var viewModelFactory: AppComponent2
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = PremiumGateBinding.inflate(inflater, container, false)

        // Ties the composition to the fragment's view lifecycle, so the tabs are disposed together
        // with the view.
        viewBinding.tabsComposeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        viewBinding.tabsComposeView.setContent {
            ScalaTheme {
                val uiState by viewModel.uiState.collectAsState()

                // Tab positions follow the declaration order of OfferingTabItem, so a selected
                // index refers to the entry at that position.
                ScalaTab(
                    tabs = PremiumGateViewModel.OfferingTabItem.entries.map { getString(it.titleRes) },
                    selectedTab = uiState.selectedTab,
                    onTabSelected = {
                        viewModel.setSelectedIndex(it)
                    }
                )
            }
        }
        return viewBinding.root
    }

    override fun onStart() {
        super.onStart()
        // onResume enables the callback and onPause disables it, so it handles back presses only
        // while the screen is resumed.
        activity?.onBackPressedDispatcher?.addCallback(onBackPressedCallback)
    }

    override fun onStop() {
        super.onStop()
        // Detaches the back callback from the dispatcher once the screen is stopped. It is added
        // again in onStart.
        onBackPressedCallback.remove()
    }

    override fun onPause() {
        super.onPause()
        onBackPressedCallback.isEnabled = false
        activity?.applyDefaultNightMode()
    }

    override fun onResume() {
        super.onResume()
        onBackPressedCallback.isEnabled = true
        viewBinding.title.announceSelected()
        viewBinding.root.ignoreTopInsets = true
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // The top padding becomes the padding.top passed to the listener plus the top inset, for
        // example 16 + 24 = 40. The other sides keep their current padding.
        viewBinding.premiumGateCampaignName.applyPaddingAndMarginListener() { view, windowInsetsCompat, padding, _ ->
            view.setPadding(
                view.paddingLeft,
                padding.top + windowInsetsCompat.getTopInset(),
                view.paddingRight,
                view.paddingBottom
            )
            view.minimumHeight = windowInsetsCompat.getTopInset()
        }
        // The screen starts in the loading state, with skeletons over both options and the buy and
        // restore buttons disabled.
        setLoading(loading = true)
        viewModel.getIsPurchaseAvailable().asLiveData().observeWithLifecycle(this, PurchaseAvailableObserver(this))
        viewBinding.closePaywallButton.setOnClickListener(
            PremiumGateClickListener(viewBinding.closePaywallButton, this, 1)
        )
        // Yearly is the default selection, and it is also pushed to the view model.
        setOfferingType(PurchaseOfferingType.YEARLY)
        viewBinding.disclaimerText.setRichText(
            viewBinding.disclaimerText.text,
            2132083299,
            PremiumGateClickListener2(this, 0)
        )
        // SpannableStringBuilder.append keeps the spans of the current text, so the rich text set
        // above survives the added asterisk.
        viewBinding.disclaimerText.text = SpannableStringBuilder("*").append(viewBinding.disclaimerText.text)

        viewBinding.restorePurchaseButton.setOnClickListener(
            PremiumGateClickListener3(viewBinding.restorePurchaseButton, this, 1)
        )
        viewBinding.buySubscriptionButton.setOnClickListener(
            PremiumGateClickListener3(viewBinding.buySubscriptionButton, this, 0)
        )

        // lifecycleScope follows the fragment rather than its view, so this collection runs until
        // the fragment is destroyed.
        lifecycleScope.launch {
            viewModel.uiState.collect(PremiumGateStateCollector(this@PremiumGateFragment, 0))
        }
    }

    fun closeWithResult() {
        try {
            // With no fragment manager, nothing is popped and no result is sent.
            getFragmentManagerOrNull()?.let { fragmentManager ->
                fragmentManager.popBackStack(
                    "ai.moises.ui.premiumgate.PremiumGateFragment",
                    FragmentManager.POP_BACK_STACK_INCLUSIVE
                )
                // The result is sent with an empty bundle on the same manager that was popped, so
                // listeners receive only the key.
                fragmentManager.setFragmentResult(CLOSE_RESULT, bundleOf())
            }
        } catch (ignore: Throwable) {
        }
    }

    /**
     * Monthly and yearly each select only their own option, and any other type deselects both. The
     * view model field is set before onOfferingTypeChanged so the change sees the new value.
     */
    fun setOfferingType(offeringType: PurchaseOfferingType) {
        viewBinding.monthlyOption.isSelected = offeringType == PurchaseOfferingType.MONTHLY
        viewBinding.yearlyOption.isSelected = offeringType == PurchaseOfferingType.YEARLY
        viewModel.offeringType = offeringType
        viewModel.onOfferingTypeChanged()
    }

    /**
     * Toggles both skeletons and, inversely, the buy and restore buttons, so purchases cannot
     * start while loading.
     */
    fun setLoading(loading: Boolean) {
        val skeletons = listOf<SkeletonLayout>(viewBinding.yearlySkeleton, viewBinding.monthlySkeleton)
        skeletons.forEach { skeleton ->
            if (loading) {
                skeleton.showSkeleton()
            } else {
                skeleton.showOriginal()
            }
        }
        listOf<TextView>(viewBinding.buySubscriptionButton, viewBinding.restorePurchaseButton).forEach { button ->
            button.isEnabled = !loading
        }
    }

    fun showPurchaseError(error: PurchaseManagerError) {
        mainActivity?.showMessage(textRes = error.messageRes)
    }

    companion object {
        /**
         * Fragment result key sent by closeWithResult.
         */
        const val CLOSE_RESULT = "CLOSE_RESULT"
        /**
         * Listeners must use this string value, which PurchaseStateObserver sends on a successful
         * purchase.
         */
        const val PURCHASE_STATE_CHANGED_RESULT = "PURCHASE_SUCCESS_RESULT"

        /**
         * Bundle key from which the view model factory reads the purchase source.
         */
        private const val ARG_PURCHASE_SOURCE = "arg_purchase_source"
    }
}
