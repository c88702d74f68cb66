/*
 * Models the Day 1 discount A/B test for one offering ID, registered with ActiveAbTest under
 * PromotionType.Day1Discount.
 */
package ai.moises.domain.interactor.getactiveabtest

import ai.moises.domain.interactor.incrementuploadscountinteractor.IncrementUploadsCountConstants.StringConstants
import ai.moises.purchase.PromotionType

data class Day1DiscountOffer internal constructor(
  internal val offeringId: String,
) : ActiveAbTest(PromotionType.Day1Discount, offeringId) {
  /**
   * Output is the shared prefix constant, then the offering ID, then a closing parenthesis.
   */
  override fun toString(): String = buildString {
    append(StringConstants.TO_STRING_PREFIX)
    append(offeringId)
    append(")")
  }
}
