package ai.moises.api.graphql

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Runs [initializer] on every outgoing request of the client it is added to, so a client can set
 * the headers its requests carry; [kind] is the tag its callers pass with it.
 */
class RequestInitializerInterceptor(
    private val initializer: Request.Builder.() -> Unit,
    private val kind: Int
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().apply(initializer).build())
}
