/*
 * Success callback for a suspended currency-code lookup that resumes the continuation with the
 * price currency of the current offering's annual product.
 */
package ai.moises.purchase

import ai.moises.exception.CurrencyNotFoundException
import com.revenuecat.purchases.Offerings
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class GetCurrencyCodeOnOfferings(
    private val continuation: Continuation<String>,
) : (Offerings) -> Unit {

    override fun invoke(offerings: Offerings) {
        // Any null step, such as no current offering or no annual package, throws
        // CurrencyNotFoundException from this callback.
        val currencyCode = offerings
            .current
            ?.annual
            ?.product
            ?.price
            ?.currencyCode
            ?: throw CurrencyNotFoundException()

        continuation.resume(currencyCode)
    }
}
