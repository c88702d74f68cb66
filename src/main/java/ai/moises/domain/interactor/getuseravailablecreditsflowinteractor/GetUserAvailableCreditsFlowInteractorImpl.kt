/*
 * Wraps the repository's available-credits lookup in a cold flow. Each collection first emits the
 * stopped-session state, then either the loaded credits or the failure.
 */
package ai.moises.domain.interactor.getuseravailablecreditsflowinteractor

import ai.moises.analytics.ExceptionEvent
import ai.moises.analytics.AnalyticsManager
import ai.moises.data.DataFailed
import ai.moises.data.DataLoaded
import ai.moises.data.StoppedSession
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.data.repository.userrepository.UserRepositoryImpl
import kotlinx.coroutines.flow.flow

class GetUserAvailableCreditsFlowInteractorImpl(private val userRepository: UserMarker) {

    operator fun invoke() = flow {
        emit(StoppedSession.instance)
        try {
            emit(DataLoaded((userRepository as UserRepositoryImpl).getUserAvailableCredits()))
        } catch (e: Exception) {
            // The failure reaches collectors before it is reported to analytics. The exception is
            // not rethrown, so the flow completes normally.
            emit(DataFailed(e))
            AnalyticsManager.register(
                ExceptionEvent(
                    "GetUserAvailableCreditsFlowInteractorImpl",
                    e
                )
            )
        }
    }
}
