package ai.moises.purchase

import org.junit.Assert.assertEquals
import org.junit.Test

class OfferingUtilsTest {
    private fun offering(type: PurchaseOfferingType, price: Long, fullPrice: Long, promotional: Boolean) = PurchaseOffering(
        OfferingKey.PREMIUM, PurchaseOfferingKey("id-$type", type, PurchaseOfferingTier.Premium),
        "", price, "", "", fullPrice, "USD", promotional, false, null,
    )

    @Test
    fun yearlySavingsCompareWithTheFullPriceWhenPromotionalElseWithTwelveMonths() {
        val monthly = SubscriptionOffer(offering(PurchaseOfferingType.MONTHLY, 10, 10, false), 0)
        // Promotional: 60 against a full price of 100 saves 40 percent, whatever the monthly plan.
        assertEquals(40, OfferingUtils.withYearlySavings(offering(PurchaseOfferingType.YEARLY, 60, 100, true), monthly).discountPercentage)
        // Regular: 90 a year against 12 x 10 saves 25 percent.
        assertEquals(25, OfferingUtils.withYearlySavings(offering(PurchaseOfferingType.YEARLY, 90, 90, false), monthly).discountPercentage)
        // Without a monthly plan there is nothing to compare with.
        assertEquals(0, OfferingUtils.withYearlySavings(offering(PurchaseOfferingType.YEARLY, 90, 90, false), null).discountPercentage)
    }
}
