/*
 * Resumes a suspended check with true when some offering has a free trial on every one of its
 * available packages.
 */
package ai.moises.purchase

import com.revenuecat.purchases.Offerings
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class HasYearlyAndMonthlyTrialOfferingsOnOfferings(
    private val continuation: Continuation<Boolean>
) : (Offerings) -> Unit {

    override fun invoke(offerings: Offerings) {
        val hasYearlyAndMonthlyTrial = offerings.all
            .any {
                it.value
                    .availablePackages
                    .all { subscription ->
                        subscription
                            .product
                            .subscriptionOptions
                            ?.freeTrial != null
                    }
            }

        continuation.resume(hasYearlyAndMonthlyTrial)
    }
}
