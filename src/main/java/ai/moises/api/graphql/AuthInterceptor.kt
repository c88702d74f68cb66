package ai.moises.api.graphql

import ai.moises.domain.interactor.usertoken.UserTokenInteractorImpl
import okhttp3.Interceptor
import okhttp3.Response
import java.net.HttpURLConnection.HTTP_UNAUTHORIZED

/**
 * Sends the signed-in user's token with each request of the REST user API, as ApolloManager does
 * for GraphQL, and calls [onUnauthorized] when the server still refuses the request with 401.
 * Without a token the request goes out unchanged.
 */
class AuthInterceptor(
    private val onUnauthorized: () -> Unit,
    private val mode: Int
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = UserTokenInteractorImpl.instance?.getCurrentUserToken()
        val request = if (token != null) {
            chain.request().newBuilder().addHeader("Authorization", "Bearer $token").build()
        } else {
            chain.request()
        }
        return chain.proceed(request).also { if (it.code == HTTP_UNAUTHORIZED) onUnauthorized() }
    }
}
