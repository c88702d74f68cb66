/*
 * Builds the day-one discount header from the largest discount among the subscription offers. It
 * then collects the remaining-time flow, and each value rewrites the header with a formatted time.
 * A zero value takes the onLast branch, which drops the time placeholder instead.
 */
package ai.moises.ui.premiumgate

import ai.moises.extension.formatHoursMinutesSeconds
import ai.moises.purchase.SubscriptionOffer

internal class PremiumGateViewModelSetupDay1DiscountHeader(
  private val viewModel: PremiumGateViewModel
) {
  suspend fun invokeSuspend() {
    // With no offering or no subscription offers, the header is left unchanged.
    val offering = viewModel.offering ?: return
    val subscriptionOfferings = offering.subscriptionOfferings ?: return
    // maxBy throws if the offers map is empty.
    val bestOffer =
      subscriptionOfferings.values.maxBy { offer: SubscriptionOffer -> offer.discountPercentage }
    val formattedBestDealDescription =
      ai.moises.extension.StringUtils.replaceInjectableCopy(
        viewModel.resourceProvider.getString(ai.moises.R.string.discount_final_days_description)
          .toString(),
        bestOffer.discountPercentage.toString()
      )
    ai.moises.extension.collectUntilWithCondition(
      viewModel.getDayOneOfferRemainingTime(),
      predicate = { it == 0L },
      onLast = {
        viewModel.setDiscountHeader(
          description =
            formattedBestDealDescription.replace(oldValue = "{hh:mm:ss}", newValue = "", ignoreCase = false)
              .replace(oldValue = " - ", newValue = "", ignoreCase = false),
          showCountdown = true
        )
      },
      onEach = {
        viewModel.setDiscountHeader(
          description =
            ai.moises.extension.StringUtils.replaceBraces(
              formattedBestDealDescription,
              formatHoursMinutesSeconds(
                it
              )
            ),
          showCountdown = true
        )
      }
    )
  }
}
