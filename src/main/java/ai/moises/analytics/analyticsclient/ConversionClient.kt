/*
 * Sends named analytics events to the backend as experiment conversion mutations. Each send runs
 * on its own coroutine in a scope built from the given dispatcher. register filters events and
 * retries failed sends, while sendExperimentEvent refreshes the token, maps the event and executes
 * the GraphQL mutation. identify and start do nothing.
 */
package ai.moises.analytics.analyticsclient

import ai.moises.analytics.AnalyticsEvent
import ai.moises.analytics.NamedEvent
import ai.moises.data.datamapper.ModelMapper.Companion.ExperimentConversionMapper
import ai.moises.domain.interactor.usertoken.UserTokenInteractor
import ai.moises.extension.executeWithTokenRefresh
import ai.moises.graphql.generated.ExperimentConversionMutation
import ai.moises.graphql.generated.type.ExperimentConversionInput
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineDispatcher
import app.eventdata.EventRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ConversionClient(
    dispatcher: CoroutineDispatcher,
    private val eventRepository: EventRepository,
    private val userTokenInteractor: UserTokenInteractor
) : AnalyticsTracker {

    private val scope = CoroutineScope(dispatcher)

    override fun register(event: AnalyticsEvent) {
        if (event !is NamedEvent) return
        scope.launch {
            val maxRetries = 3
            // There are at most three attempts. The first success returns from the whole launch.
            // Each failure is recorded to Crashlytics and followed by a 200 ms pause, including
            // after the last attempt.
            repeat(maxRetries) {
                try {
                    sendExperimentEvent(event)
                    return@launch
                } catch (e: Throwable) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    delay(200L)
                }
            }
        }
    }

    private suspend fun sendExperimentEvent(event: AnalyticsEvent) {
        // If the token refresh yields null, nothing is sent and the attempt still counts as a
        // success, so no retry follows.
        userTokenInteractor.refreshCurrentUserToken()?.let {
            val input = ExperimentConversionMapper.map(null, event) as ExperimentConversionInput
            eventRepository.eventRemoteDataSource.apolloClient!!
                .mutation(ExperimentConversionMutation(input))
                .executeWithTokenRefresh()
        }
    }

    override suspend fun identify(userId: String?, config: AnalyticsConfig?) = Unit

    override fun start() {
        /* nothing to do */
    }
}
