/*
 * Decides whether a task needs reprocessing, and if so starts it after the trimmed playback region
 * is known. On the injected dispatcher it asks which operations need an upgrade and returns false
 * when there are none. Otherwise it waits on the mixer repository's trim flow, pausing when the
 * region is long, and then returns the result of triggering reprocessing for those operations.
 */
package ai.moises.domain.interactor.starttaskadaptifneededinteractor

import ai.moises.data.repository.mixerrepository.MixerRepositoryCallbacks
import ai.moises.data.repository.mixerrepository.MixerRepositoryImpl
import ai.moises.domain.interactor.shouldtriggeradaptinteractor.OperationsToUpgradeInteractorImpl
import ai.moises.domain.interactor.triggertaskreprocessinteractor.TriggerTaskReprocessOperationInteractorImpl
import ai.moises.domain.model.PlayableTask
import ai.moises.extension.collectUntil
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class StartTaskAdaptIfNeededInteractorImpl(
    private val dispatcher: CoroutineDispatcher,
    private val mixerRepository: MixerRepositoryCallbacks,
    private val operationsToUpgradeInteractor: OperationsToUpgradeInteractorImpl,
    private val triggerTaskReprocessOperationInteractor: TriggerTaskReprocessOperationInteractorImpl,
) {

    /**
     * If the trim flow is null, the wait is skipped and reprocessing is triggered at once.
     */
    suspend operator fun invoke(task: PlayableTask): Boolean = withContext(dispatcher) {
        val operationsToUpgrade = operationsToUpgradeInteractor.invoke(task)

        // With nothing to upgrade, the trim flow is never touched and no reprocess is sent.
        if (operationsToUpgrade.isEmpty()) return@withContext false

        // Wait for a non-zero region, holding off a little when it is long enough
        (mixerRepository as MixerRepositoryImpl).getTrimFlow()?.collectUntil(
            predicate = { it.duration != 0L },
            block = { playbackRegion ->
                if (playbackRegion.duration > OPERATION_REPROCESS_HANDICAP) {
                    // For example, a 12000 ms region waits 5000 ms before reprocessing, while a
                    // 3000 ms region waits none.
                    delay(OPERATION_REPROCESS_HANDICAP)
                }
            }
        )
        triggerTaskReprocessOperationInteractor.invoke(task, operationsToUpgrade)
    }

    private companion object {
        /**
         * This value is both the duration threshold and the pause length, given in milliseconds as
         * delay expects.
         */
        const val OPERATION_REPROCESS_HANDICAP = 5000L
    }
}
