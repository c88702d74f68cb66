/*
 * Chooses its behavior from the constructor mode: mode 0 rebuilds each request with an apikey
 * header, and every other mode passes the request through unchanged, logging socket failures
 * before rethrowing them so the caller still gets the original error.
 */
package ai.moises.data

import ai.moises.analytics.AnalyticsUtils
import java.net.SocketException
import java.net.SocketTimeoutException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Mode 0 adds the API key header to each request; any other mode reports socket errors and
 * rethrows them.
 */
class ApiInterceptor(private val mode: Int) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return when (mode) {
            0 ->
                with(chain) {
                    proceed(
                        request().newBuilder().apply {
                            header("apikey", "YOUR_API_KEY")
                        }.build()
                    )
                }
            else ->
                try {
                    chain.proceed(chain.request())
                } catch (it: Throwable) {
                    // Only these two socket exception types are logged; any other failure is
                    // rethrown without logging.
                    if (it is SocketException || it is SocketTimeoutException) {
                        AnalyticsUtils.logThrowable("getInstance(...)", it)
                    }

                    throw it
                }
        }
    }
}
