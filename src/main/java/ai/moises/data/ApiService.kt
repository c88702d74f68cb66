/*
 * Builds three Retrofit clients for versioned base URLs once, when the object is first
 * initialized, all from one OkHttp configuration, and exposes suspend helpers that run the user
 * calls on the IO dispatcher. Every client has the two ApiInterceptor instances in the order they
 * are added, so the apikey header is set before the error-logging pass sees the request. The user
 * client also gets an AuthInterceptor and a Gson instance with Skill adapters.
 */
package ai.moises.data

import ai.moises.api.graphql.AuthInterceptor
import ai.moises.data.model.FCMTokenSubmission
import ai.moises.data.model.Skill
import ai.moises.data.model.SkillDeserializer
import ai.moises.data.model.SkillSerializer
import ai.moises.data.model.TicketSubmission
import ai.moises.extension.newBuilderWithClientHeaders
import androidx.annotation.WorkerThread
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import okhttp3.OkHttpClient

/** Singleton performing network requests. */
object ApiService {

    val taskApi: TaskStatusApi

    val legacyTaskApi: LegacyTaskApi

    val userApi: UserApi

    /**
     * Returns the parsed TicketSubmissionResponse, while HTTP or network failures from Retrofit
     * surface as thrown exceptions.
     */
    @WorkerThread
    suspend fun submitTicket(submission: TicketSubmission) = withContext(Dispatchers.IO) {
        userApi.submitTicket(submission)
    }

    init {
        // The sixty-second timeouts and both interceptors set here are carried into the user
        // client through newBuilder, which copies this client's settings.
        val client = OkHttpClient.Builder().apply {
            connectTimeout(60, TimeUnit.SECONDS)
            readTimeout(60, TimeUnit.SECONDS)
            writeTimeout(60, TimeUnit.SECONDS)
            addInterceptor(
                ApiInterceptor(
                    0
                )
            )
            addInterceptor(
                ApiInterceptor(
                    1
                )
            )
        }.build()

        taskApi = Retrofit.Builder().apply {
            baseUrl(ApiEndpoints.v1BaseUrl)
            // The task clients share this one client; the user client below does not go through
            // newBuilderWithClientHeaders.
            client(client.newBuilderWithClientHeaders())
            addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
        }.build().create(TaskStatusApi::class.java)

        legacyTaskApi = Retrofit.Builder().apply {
            baseUrl(ApiEndpoints.v2BaseUrl)
            client(client.newBuilderWithClientHeaders())
            addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
        }.build().create(LegacyTaskApi::class.java)

        userApi = Retrofit.Builder().apply {
            baseUrl(ApiEndpoints.v3BaseUrl)

            client(client.newBuilder().run {
                // Only the user client adds this interceptor, after the two ApiInterceptors, so
                // task requests never pass through it.
                addInterceptor(AuthInterceptor({ }, 1))

                build()
            })

            // Both Skill adapters live only in this Gson instance, so only responses and bodies of
            // the user endpoints use them.
            val gson = GsonBuilder().run {
                registerTypeAdapter(
                        Skill::class.java,
                        SkillSerializer()
                )
                registerTypeAdapter(
                        Skill::class.java,
                        SkillDeserializer()
                )

                create()
            }

            addConverterFactory(GsonConverterFactory.create(gson))
        }.build().create(UserApi::class.java)
    }

    @WorkerThread
    suspend fun setUserNotificationToken(token: String) {
        withContext(Dispatchers.IO) {
            userApi.setFcmToken(FCMTokenSubmission(token))
        }
    }

    @WorkerThread
    suspend fun removeNotificationToken() {
        // Clears the token by sending a submission whose token is null through the same endpoint
        // used to set it.
        withContext(Dispatchers.IO) {
            userApi.setFcmToken(FCMTokenSubmission(null))
        }
    }
}
