/*
 * Resumes a suspended check with true when at least one package in any offering has subscription
 * options with a free trial.
 */
package ai.moises.purchase

import com.revenuecat.purchases.Offerings
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class HasTrialOfferingsOnOfferings(
    private val continuation: Continuation<Boolean>,
) : (Offerings) -> Unit {

    override fun invoke(offerings: Offerings) {
        // No offerings, no packages, or packages whose subscriptionOptions is null make the result
        // false, because the safe call yields null and any over nothing is false.
        val hasTrial = offerings.all
            .any {
                it.value
                    .availablePackages
                    .any { subscription ->
                        subscription
                            .product
                            .subscriptionOptions
                            ?.freeTrial != null
                    }
            }

        continuation.resume(hasTrial)
    }
}
