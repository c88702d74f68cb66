/*
 * Renders PremiumGateUIState emissions into one of two screens, chosen by kind: 0 drives the full
 * premium gate fragment, any other value refreshes only the premium action sheet's benefit list.
 * Both branches cast value and fragment without checks, so kind must match the fragment class and
 * the flow must emit PremiumGateUIState. For kind 0 each emission re-applies the screen from the
 * state: notification dialog, tier tabs and title constraints, purchase button, benefits, yearly
 * and monthly options, campaign banner animation, system bars, loading flag and group disclaimer.
 */
package ai.moises.ui.premiumgate

import android.animation.ValueAnimator
import android.content.res.Resources
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import ai.moises.extension.StringUtils
import ai.moises.extension.setSystemBarsHidden
import ai.moises.extension.updateMargin
import ai.moises.ui.turnonnotificationsdialog.TurnOnNotificationsDialogLauncher
import kotlinx.coroutines.flow.FlowCollector

class PremiumGateStateCollector(val fragment: Fragment, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val state = value as PremiumGateUIState
                val shouldShowDialog = state.showTurnOnNotificationsDialog
                val fragment = this.fragment as PremiumGateFragment
                val mainActivity = fragment.mainActivity
                // Nothing here clears the flag, so every emission with it set and an attached main
                // activity calls show again.
                if (mainActivity != null && shouldShowDialog) {
                    TurnOnNotificationsDialogLauncher.show(
                        context = mainActivity,
                        lifecycleOwner = fragment,
                        fragmentManager = mainActivity.supportFragmentManager,
                        onConfirmAction = EnableNotificationsAction(mainActivity),
                    )
                }
                val binding = fragment.viewBinding
                binding.tabsComposeView.visibility = if (state.showOfferingTierTab) View.VISIBLE else View.GONE
                // Without the tab row the title is re-pinned to the anchor's top and to its start,
                // then given a small top margin.
                if (!state.showOfferingTierTab) {
                    ConstraintSet().apply {
                        clone(binding.root)
                        connect(binding.title.id, ConstraintSet.TOP, binding.anchor.id, ConstraintSet.TOP)
                        connect(binding.title.id, ConstraintSet.END, binding.anchor.id, ConstraintSet.START)
                        applyTo(binding.root)
                    }
                    // The margin is 4 dp in pixels using system density, e.g. density 2.75 gives 4
                    // * 2.75 = 11 px, and 2.625 gives 10.5, truncated to 10 by toInt.
                    binding.title.updateMargin(top = (4 * Resources.getSystem().displayMetrics.density).toInt())
                }
                // Button text and icon both come from resource ids in PurchaseButtonData.
                with(state.purchaseButton) {
                    binding.buySubscriptionButton.setText(textRes)
                    binding.buySubscriptionButton.setIconResource(iconRes)
                }
                binding.monthlySkeleton.visibility = if (state.showMonthlyPlan) View.VISIBLE else View.GONE
                val titleText = fragment.getString(state.titleRes)
                val context = fragment.requireContext()
                binding.title.text = StringUtils.toSpannableWithListenerDefaults(titleText, context, 2132083199, 2130968921)
                val benefits = state.benefits
                // The header resource is passed only when showHeader is true, otherwise null.
                val header = if (benefits.showHeader) 2132017689 else null
                // Tapping "more" in the list opens the benefits action sheet.
                binding.benefitsList.setup(
                    benefits = benefits.items.filterIsInstance<PremiumGateBenefit>(),
                    maxBenefits = benefits.displaySize,
                    headerTextRes = header,
                    onMoreClicked = OpenPremiumActionSheet(fragment),
                )
                val campaign = state.campaign
                val yearlyButtonOffer = state.yearlyButtonOffer
                // Yearly option and badge are touched only when an offer exists; with null they
                // keep whatever they showed before.
                if (yearlyButtonOffer != null) {
                    binding.yearlyOption.apply {
                        setBillingName(fragment.getString(yearlyButtonOffer.nameRes))
                        val description = yearlyButtonOffer.description
                        // A null description explicitly clears earlier text instead of leaving it.
                        if (description != null) {
                            setBillingDescription(fragment.getString(description))
                        } else {
                            setBillingDescription(null)
                        }
                        // periodRes is a format string filled with the price, or with an empty
                        // string when price is null.
                        setBillingPeriod(fragment.getString(yearlyButtonOffer.periodRes, yearlyButtonOffer.price.orEmpty()))
                        setBillingValue(yearlyButtonOffer.price)
                        setBillingOldPrice(yearlyButtonOffer.regularPrice)
                        // The spoken description is set only when a campaign has a title; it fills
                        // a copy string with title, price, "discount%" (40 becomes "40%") and
                        // regular price.
                        if (campaign != null) {
                            campaign.title?.let { campaignTitle ->
                                contentDescription = StringUtils.replaceInjectableCopy(
                                    fragment.getString(2132017268),
                                    campaignTitle,
                                    yearlyButtonOffer.price ?: "",
                                    "${yearlyButtonOffer.discountPercentage}%",
                                    yearlyButtonOffer.regularPrice ?: "",
                                )
                            }
                        }
                        // Yearly and monthly options both use PremiumGateClickListener2 and differ
                        // only in its argument, 2 for yearly, 1 for monthly.
                        setOnClickListener(
                            PremiumGateClickListener2(fragment, 2),
                        )
                    }
                    with(binding.badge) {
                        // The badge shows only when it exists and isVisible is true; its text is
                        // set even when hidden.
                        visibility = if (yearlyButtonOffer.badge?.isVisible == true) View.VISIBLE else View.GONE
                        text = yearlyButtonOffer.badge?.title
                    }
                }
                val btn = state.monthlyButtonOffer
                // The monthly option sets only name, value, old price and click listener: no
                // description, period or spoken text.
                if (btn != null) {
                    binding.monthlyOption.apply {
                        setBillingName(fragment.getString(btn.nameRes))
                        setBillingValue(btn.price)
                        setBillingOldPrice(btn.regularPrice)
                        setOnClickListener(
                            PremiumGateClickListener2(fragment, 1),
                        )
                    }
                }
                // A null campaign, null title or blank title all count as no campaign and take the
                // collapse branch below.
                val title = campaign?.title
                val isNullOrBlank = title.isNullOrBlank()
                binding.premiumGateCampaignName.apply {
                    text = title
                }
                if (!isNullOrBlank) {
                    binding.premiumGateCampaignName.animate().alpha(1f).start()
                    val parent = binding.premiumGateCampaignName.parent as View
                    // Measuring at the parent's exact width with unbounded height yields the
                    // height the text needs; the animation then grows from the current height to
                    // it.
                    binding.premiumGateCampaignName.measure(
                        View.MeasureSpec.makeMeasureSpec(
                            parent.width,
                            View.MeasureSpec.EXACTLY,
                        ),
                        View.MeasureSpec.makeMeasureSpec(
                            0,
                            View.MeasureSpec.UNSPECIFIED,
                        ),
                    )
                    // Each frame writes the eased value into the layout height, e.g. 0 to 120 px
                    // moves slowly at both ends and fastest mid-way.
                    ValueAnimator.ofInt(binding.premiumGateCampaignName.height, binding.premiumGateCampaignName.measuredHeight).apply {
                        addUpdateListener { animation ->
                            binding.premiumGateCampaignName.updateLayoutParams {
                                height = animation.animatedValue as Int
                            }
                        }
                        interpolator = AccelerateDecelerateInterpolator()
                        start()
                    }
                } else {
                    binding.premiumGateCampaignName.animate().alpha(0f).start()
                    // Collapsing targets the view's minimumHeight rather than zero.
                    ValueAnimator.ofInt(binding.premiumGateCampaignName.height, binding.premiumGateCampaignName.minimumHeight).apply {
                        addUpdateListener { animation ->
                            binding.premiumGateCampaignName.updateLayoutParams {
                                height = animation.animatedValue as Int
                            }
                        }
                        interpolator = AccelerateDecelerateInterpolator()
                        start()
                    }
                }
                // System bars hide while a campaign title shows and return otherwise, only when an
                // activity is attached.
                fragment.activity?.setSystemBarsHidden(!isNullOrBlank)
                // Every kind 0 emission clears loading.
                fragment.setLoading(false)
                val disclaimerText = state.groupPlanDisclaimerText
                // Whitespace-only text counts as blank and hides the disclaimer; the text is
                // assigned either way.
                val visibility = if (disclaimerText.isBlank()) View.GONE else View.VISIBLE
                binding.groupPlanDisclaimer.apply {
                    setVisibility(visibility)
                    text = disclaimerText
                }
            }
            else -> {
                // Action sheet branch: only benefits is read from the state.
                val benefits = (value as PremiumGateUIState).benefits
                val binding = (fragment as PremiumGateActionSheetFragment).viewBinding
                // The quaternary text is set only when showHeader is true and is never reset here.
                if (benefits.showHeader) {
                    binding.quaternary.setText(2132018415)
                }
                val header = if (benefits.showHeader) 2132017689 else null
                with(binding.premiumBenefits) {
                    // No listener is passed: the sheet shows every benefit, with no "more" entry.
                    setup(
                        benefits = benefits.items.filterIsInstance<PremiumGateBenefit>(),
                        maxBenefits = null,
                        headerTextRes = header,
                        onMoreClicked = null,
                    )
                    // -2 matches the platform's WRAP_CONTENT constant.
                    setPremiumBenefitListHeight(-2)
                }
            }
        }
    }
}
