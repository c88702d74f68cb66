/*
 * Launches a background sync of the current user's instrument skills and then goals each time it
 * is invoked, returning at once while the work runs on the injected dispatcher.
 */
package ai.moises.domain.interactor.syncskillsandgoalsinteractor

import ai.moises.data.repository.goalrepository.GoalRepositoryImpl
import ai.moises.data.repository.instrumentskillrepository.InstrumentSkillRepositoryImpl
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.data.repository.userrepository.UserRepositoryImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineDispatcher

class SyncSkillsAndGoalsInteractor internal constructor(
    dispatcher: CoroutineDispatcher,
    private val userRepository: UserMarker,
    private val instrumentSkillRepository: InstrumentSkillRepositoryImpl,
    private val goalRepository: GoalRepositoryImpl,
){

    /**
     * The SupervisorJob keeps one failed sync from cancelling the scope, so later invocations can
     * still launch.
     */
    private val scope: CoroutineScope = CoroutineScope(dispatcher + SupervisorJob())

    operator fun invoke() {
        scope.launch{
            val userId = (userRepository as UserRepositoryImpl).getCurrentUserId() ?: return@launch
            // Runs before the goal sync in the same coroutine, so if this call throws, goals are
            // not synced on that invocation.
            instrumentSkillRepository.syncData(userId)
            goalRepository.syncData(userId)
        }
    }

}
