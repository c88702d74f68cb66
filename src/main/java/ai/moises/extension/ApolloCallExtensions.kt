package ai.moises.extension

import ai.moises.domain.interactor.usertoken.UserTokenInteractorImpl
import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.exception.ApolloHttpException
import java.net.HttpURLConnection.HTTP_UNAUTHORIZED

/**
 * Runs the call; when the server refuses it as unauthenticated (HTTP 401 or a GraphQL error with
 * code UNAUTHENTICATED), refreshes the user token and runs the call once more.
 */
suspend fun <D : Operation.Data> ApolloCall<D>.executeWithTokenRefresh(): ApolloResponse<D> {
    val response = try {
        execute()
    } catch (e: ApolloHttpException) {
        if (e.statusCode != HTTP_UNAUTHORIZED) throw e
        null
    }
    val unauthenticated = response == null ||
        response.errors.orEmpty().any { it.extensions?.get("code") == "UNAUTHENTICATED" }
    if (!unauthenticated) return response!!
    UserTokenInteractorImpl.instance?.refreshCurrentUserToken()
    return execute()
}

@JvmName("executeCallWithTokenRefresh")
suspend fun <D : Operation.Data> executeWithTokenRefresh(call: ApolloCall<D>): ApolloResponse<D> =
    call.executeWithTokenRefresh()
