/*
 * Coroutine block that rebuilds the premium gate UI state from the view model's selected offering.
 * It sets the title, the benefits list, whether a monthly plan is shown, and the monthly and
 * yearly button offers. The view model's monthly and yearly discount checks decide which regular
 * prices, description and badge appear, so those checks must reflect the current offering before
 * this runs.
 */
package ai.moises.ui.premiumgate

import ai.moises.R
import ai.moises.purchase.OfferingTier
import ai.moises.purchase.PurchaseOfferingType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal class PremiumGateViewModelUpdateUIState(
    private val viewModel: PremiumGateViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Returns early, leaving the previous state untouched, when no offering is selected or it
        // has no tier.
        val currentOffering = viewModel.offering?.offeringTier ?: return

        // PRO shows the extended benefits with a header. Every other tier shows the default
        // benefits without a header.
        val newBenefitsItemsUIState = if (currentOffering == OfferingTier.Pro) {
            BenefitsUIState(
                items = PremiumGateBenefits.extendedBenefits,
                showHeader = true,
                displaySize = PremiumGateViewModel.spanCount()
            )
        } else {
            BenefitsUIState(
                items = PremiumGateBenefits.defaultBenefits,
                showHeader = false,
                displaySize = PremiumGateViewModel.spanCount()
            )
        }

        // Checks the whole offerings list, not just the selected offering, for an entry of the
        // same tier that has a MONTHLY plan; a null list gives false.
        val isMonthlyOfferingAvailable = viewModel.offerings?.any { offering ->
            offering.offeringTier == currentOffering && offering.subscriptionOfferings.keys.any { type ->
                type == PurchaseOfferingType.MONTHLY
            }
        } ?: false

        viewModel._uiState.update {
            it.copy(
                showMonthlyPlan = isMonthlyOfferingAvailable,
                titleRes = when (currentOffering) {
                    OfferingTier.Pro -> R.string.layer_premium_banner_subscribe_en
                    else -> R.string.work_with_stems_and_instruments_premium
                },
                benefits = newBenefitsItemsUIState,
                monthlyButtonOffer = ButtonOffer(
                    nameRes = R.string.subscribe_now,
                    periodRes = R.string.price_per_month,
                    description = null,
                    price = viewModel.monthlyPurchaseOffering()?.priceText,
                    regularPrice = if (viewModel.isMonthlyDiscounted()) {
                        // The full price is set only when the monthly plan is discounted;
                        // otherwise regularPrice stays null and only the current price is given.
                        viewModel.monthlyPurchaseOffering()?.fullPriceText
                    } else {
                        null
                    },
                    discountPercentage = null,
                    badge = null
                ),
                yearlyButtonOffer = ButtonOffer(
                    nameRes = R.string.subscribe_and_save,
                    periodRes = R.string.price_per_year,
                    description = when {
                        // When both plans are discounted there is no description; otherwise a
                        // selected yearly plan gets a separate resource id and any other selection
                        // gets most_popular.
                        viewModel.isMonthlyDiscounted() && viewModel.isYearlyDiscounted() -> null
                        (viewModel.offeringType == PurchaseOfferingType.YEARLY) -> 2132018780
                        else -> R.string.most_popular
                    },
                    price = viewModel.yearlyPurchaseOffering()?.priceText,
                    regularPrice = if (viewModel.isYearlyDiscounted()) {
                        viewModel.yearlyPurchaseOffering()?.fullPriceText
                    } else {
                        null
                    },
                    discountPercentage = viewModel.offering?.subscriptionOfferings
                        ?.get(PurchaseOfferingType.YEARLY)?.discountPercentage,
                    badge = Badge(
                        title = (if (viewModel.isYearlyDiscounted() && !viewModel.isMonthlyDiscounted()) {
                            viewModel.offering?.offeringTier?.let { tier ->
                                viewModel.campaign?.offerLabel?.get(tier) as String?
                            }
                        } else {
                            viewModel.offering?.subscriptionOfferings?.get(
                                PurchaseOfferingType.YEARLY
                            )?.discountPercentage?.let { percentage ->
                                "$percentage% OFF"
                            }
                        }) ?: viewModel.resourceProvider.getString(R.string.best_value),
                        isVisible = !(viewModel.isYearlyDiscounted() && viewModel.isMonthlyDiscounted())
                    ).takeIf {
                        // The badge is kept only when neither plan is discounted; in every other
                        // case yearlyButtonOffer gets a null badge.
                        !viewModel.isYearlyDiscounted() && !viewModel.isMonthlyDiscounted()
                    }
                )
            )
        }
    }
}
