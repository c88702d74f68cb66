/*
 * Builds Apollo GraphQL clients that all send through one OkHttp client, which adds a bearer token
 * to each request when one exists. Two clients are kept lazily: getClient and getTaskClient each
 * return a single instance made on first access by a helper object given this manager. buildClient
 * takes a normalized cache factory, so each client can sit on its own cache while sharing the
 * transport, key generator and key resolver. The companion holds fixed lists of separation model
 * names and playlist types.
 */
package ai.moises.api.graphql

import ai.moises.data.ApiEndpoints
import ai.moises.data.ApiInterceptor
import ai.moises.domain.interactor.usertoken.UserTokenInteractor
import ai.moises.graphql.generated.type.PlaylistType
import android.content.Context
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.cache.normalized.api.NormalizedCacheFactory
import com.apollographql.apollo3.cache.normalized.normalizedCache
import com.apollographql.apollo3.network.http.DefaultHttpEngine
import com.apollographql.apollo3.network.ws.DefaultWebSocketEngine
import com.google.zxing.qrcode.decoder.pk.WAgHBKvGVSwhL
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient

class ApolloManager constructor(
    context: Context,
    private val userTokenInteractor: UserTokenInteractor
) {
    /**
     * Each of the three timeouts is 60 seconds. Interceptors run in the order added, so the auth
     * header is set before ApiInterceptor sees the request.
     */
    private val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(60, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .addInterceptor { chain: Interceptor.Chain ->
            val authenticatedToken = userTokenInteractor.getCurrentUserToken()

            // The token is read on every request, so a new token applies to the next call without
            // rebuilding any client. With a null token the request goes out unchanged.
            val request = if (authenticatedToken != null) {
                chain.request()
                    .newBuilder()
                    .addHeader("Authorization", "Bearer $authenticatedToken")
                    .build()
            } else {
                chain.request()
            }
            chain.proceed(request)
        }
        .addInterceptor(ApiInterceptor(1))
        .build()

    /**
     * Made once, on the first getClient call; every later call gets the same instance.
     */
    private val client: Lazy<ApolloClient> = lazy(ApolloManagerClient(this))

    /**
     * A client of its own, on the task cache; it shares the transport with client.
     */
    private val taskClient: Lazy<ApolloClient> = lazy(ApolloManagerTaskClient(this))

    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes for the in-memory level of each normalized cache.
     */
    val cacheSize: Int = 10 * 1024 * 1024
    /**
     * Public and lazy: the factory is made on first use and then reused by whatever reads it.
     */
    val cacheFactory: Lazy<NormalizedCacheFactory> = lazy(ApolloManagerCacheFactory(this, context))

    val cacheTaskFactory: Lazy<NormalizedCacheFactory> = lazy(ApolloManagerCacheTaskFactory(this, context))

    /**
     * One generator and one resolver are shared by every client that buildClient makes.
     */
    private val cacheKeyGenerator: Lazy<GraphqlCacheKeyGenerator> = lazy {
        GraphqlCacheKeyGenerator()
    }

    private val cacheKeyResolver: Lazy<GraphqlCacheKeyResolver> = lazy {
        GraphqlCacheKeyResolver()
    }

    fun getClient(): ApolloClient = client.value

    fun getTaskClient(): ApolloClient = taskClient.value

    /**
     * Precondition: ApiEndpoints.graphqlUrl must be set, or this throws IllegalStateException.
     * Each call builds a new ApolloClient.
     */
    fun buildClient(cacheFactory: NormalizedCacheFactory): ApolloClient {
        val serverUrl = ApiEndpoints.graphqlUrl ?: throw IllegalStateException("Apollo: 'serverUrl' is required")
        // HTTP and WebSocket transports share the one OkHttp client; the normalized cache store
        // writes asynchronously.
        return ApolloClient.Builder()
            .serverUrl(serverUrl)
            .httpEngine(DefaultHttpEngine(okHttpClient))
            .webSocketEngine(DefaultWebSocketEngine(okHttpClient))
            .normalizedCache(cacheFactory, cacheKeyGenerator.value, cacheKeyResolver.value, true)
            .customScalarAdapters(app.graphql.adapters.CustomScalarAdapters.customScalarAdapters)
            .build()
    }

    companion object {
        /**
         * Fixed order of model names, in a list shared across the app.
         */
        val separationModels: List<String> = listOf(
            "SEPARATE_A",
            "SEPARATE_B",
            "SEPARATE_C",
            WAgHBKvGVSwhL.JeZYgEFZwQokiA,
            "SEPARATE_CUSTOM")

        val playlistTypes: List<PlaylistType> = listOf(
            PlaylistType.COMMON,
            PlaylistType.COLLECTION,
            PlaylistType.JAMSESSION,
            PlaylistType.BRANDED)
    }

}
