package ai.moises.api.graphql

import adapters.ScalarAdaptersBuilder
import ai.moises.data.ApiEndpoints
import ai.moises.data.ApiInterceptor
import ai.moises.domain.interactor.usertoken.UserTokenInteractorImpl
import ai.moises.graphql.generated.type.PlaylistType
import android.content.Context
import bc.yF.qYKszrPKbs
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.G_2
import com.apollographql.apollo3.cache.normalized.api.MemoryCacheFactory
import com.apollographql.apollo3.cache.normalized.api.NormalizedCacheFactory
import com.apollographql.apollo3.cache.normalized.internal.e_2
import com.apollographql.apollo3.cache.normalized.k_2
import com.apollographql.apollo3.cache.normalized.q_2
import com.apollographql.apollo3.network.http.DefaultHttpEngine
import com.apollographql.apollo3.network.http.i_2
import com.apollographql.apollo3.network.http.m_2
import com.apollographql.apollo3.network.ws.DefaultWebSocketEngine
import com.apollographql.apollo3.network.ws.g
import com.google.crypto.tink.internal.s_2
import com.google.zxing.qrcode.decoder.pk.WAgHBKvGVSwhL
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * Holds one OkHttp client shared by the HTTP and WebSocket engines, and builds Apollo clients
 * lazily on first use.
 */
internal class ApolloManager constructor(
    context: Context,
    private val userTokenInteractor: UserTokenInteractorImpl
) {
    private val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(60, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .addInterceptor { chain: Interceptor.Chain ->
            val authenticatedToken = userTokenInteractor.getAuthenticatedToken()

            // With no token the request goes out unchanged, with no Authorization header.
            val request = if (authenticatedToken.isPresent) {
                chain.request()
                    .newBuilder()
                    .addHeader("Authorization", "Bearer ${authenticatedToken.get()}")
                    .build()
            } else {
                chain.request()
            }
            chain.proceed(request)
        }
        .addInterceptor(ApiInterceptor(1))
        .build()

    /**
     * Lazy so that cacheFactory and cacheSize, declared below, are initialised before this first
     * runs; an eager initialiser would read them before the constructor assigns them.
     */
    private val client: Lazy<ApolloClient> = lazy {
        buildClient(cacheFactory.value)
    }

    /**
     * Returns the same instance as client, so both share one cache and one transport.
     */
    private val taskClient: Lazy<ApolloClient> = lazy {
        client.value
    }

    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes for the in-memory normalized cache.
     */
    private val cacheSize: Int = 10 * 1024 * 1024
    private val cacheFactory: Lazy<NormalizedCacheFactory> = lazy {
        MemoryCacheFactory(cacheSize)
    }

    private val cacheTaskFactory: Lazy<NormalizedCacheFactory> = lazy {
        MemoryCacheFactory(cacheSize)
    }

    private val cacheKeyGenerator: Lazy<GraphQlCacheKeyGenerator> = lazy {
        GraphQlCacheKeyGenerator()
    }

    private val cacheKeyResolver: Lazy<GraphQlCacheResolver> = lazy {
        GraphQlCacheResolver()
    }

    fun getClient(): ApolloClient = client.value

    fun getTaskClient(): ApolloClient = taskClient.value

    fun buildClient(cacheFactory: NormalizedCacheFactory): ApolloClient {
        val builder = s_2(10)
        val serverUrl = ApiEndpoints.graphqlUrl
        val httpClient = okHttpClient
        builder.f = DefaultHttpEngine(httpClient)
        builder.g_2 = DefaultWebSocketEngine(httpClient)
        val httpInterceptors = builder.d as ArrayList<Any>
        httpInterceptors.add(i_2())

        // Normalized cache store and the interceptors that use it
        val store = e_2(cacheFactory, cacheKeyGenerator.value, cacheKeyResolver.value)
        val interceptors = builder.c as ArrayList<Any>
        interceptors.add(com.apollographql.apollo3.cache.normalized.internal.i_2(store))
        interceptors.add(k_2.f)
        interceptors.add(com.apollographql.apollo3.cache.normalized.internal.d_2(store))

        builder.e = (builder.e as G_2).d(q_2())

        // A null graphqlUrl makes every buildClient call throw here.
        if (serverUrl == null) {
            throw IllegalStateException("Apollo: 'serverUrl' is required")
        }
        // A copy, so the transport's list does not change if builder.d changes later.
        val transportInterceptors = ArrayList<Any>()
        var httpEngine = builder.f as DefaultHttpEngine?
        transportInterceptors.clear()
        transportInterceptors.addAll(httpInterceptors)
        val requestComposer = com.apollographql.apollo3.api.http.c_2()
        // Without a configured engine, fall back to one with 60 s timeouts
        if (httpEngine == null) {
            httpEngine = DefaultHttpEngine(
                OkHttpClient.Builder()
                    .connectTimeout(60000L, TimeUnit.MILLISECONDS)
                    .readTimeout(60000L, TimeUnit.MILLISECONDS)
                    .build()
            )
        }
        val networkTransport = m_2(requestComposer, httpEngine, transportInterceptors)

        // Subscriptions go over a WebSocket transport
        val webSocketBuilder = g()
        val webSocketHeaders = ArrayList<Any>()
        webSocketBuilder.a()
        val builderWebSocketEngine = builder.g_2 as DefaultWebSocketEngine?
        if (builderWebSocketEngine != null) {
            webSocketBuilder.b = builderWebSocketEngine
        }
        val serverUrlProvider = webSocketBuilder.a as Function1<*, *>?
            ?: throw IllegalStateException(qYKszrPKbs.UDNoAlxwDvPsz)
        var webSocketEngine = webSocketBuilder.b as DefaultWebSocketEngine?
        if (webSocketEngine == null) {
            // This fallback client has none of the timeouts or interceptors set up above.
            webSocketEngine = DefaultWebSocketEngine(OkHttpClient())
        }
        val subscriptionNetworkTransport = com.apollographql.apollo3.network.ws.k_2(
            serverUrlProvider,
            webSocketHeaders,
            webSocketEngine,
            60000L,
            com.apollographql.apollo3.network.ws.e_2()
        )

        val customScalarAdapters: CustomScalarAdapters = (builder.b as ScalarAdaptersBuilder).build()

        // interceptors + emptyList() builds a new list, so the client does not hold the builder's
        // mutable list.
        return ApolloClient(
            networkTransport,
            customScalarAdapters,
            subscriptionNetworkTransport,
            interceptors + emptyList<Any>(),
            builder.e as G_2
        )
    }

    companion object {
        private val separationModels: List<String> = listOf(
            "SEPARATE_A",
            "SEPARATE_B",
            "SEPARATE_C",
            WAgHBKvGVSwhL.JeZYgEFZwQokiA,
            "SEPARATE_CUSTOM")

        private val playlistTypes: List<PlaylistType> = listOf(
            PlaylistType.COMMON,
            PlaylistType.COLLECTION,
            PlaylistType.JAMSESSION,
            PlaylistType.BRANDED)
    }

}
