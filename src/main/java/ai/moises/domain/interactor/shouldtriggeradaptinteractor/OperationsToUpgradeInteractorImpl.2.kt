package ai.moises.domain.interactor.shouldtriggeradaptinteractor

import ai.moises.data.model.featureconfig.AppFeatureConfig
import ai.moises.data.model.operations.LyricsOperation
import ai.moises.data.model.operations.Operation
import ai.moises.data.repository.featureconfigrepository.FeatureConfigSource
import ai.moises.data.repository.taskrepository.TaskMarker
import ai.moises.data.repository.trackrepository.TrackRepositoryImpl
import ai.moises.domain.model.PlayableTask
import dispatchers.DispatcherProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * Filters the operations of a task down to the ones that can be upgraded.
 * Lyrics operations are kept only while lyrics upgradability is enabled
 * and the task has no lyrics yet.
 */
class OperationsToUpgradeInteractorImpl(
    private val dispatcher: DispatcherProvider,
    private val taskRepository: TaskMarker,
    private val featureConfigRepository: FeatureConfigSource,
    private val trackRepository: TrackRepositoryImpl
) {
    /**
     * Runs the filtering on the injected dispatcher. The result keeps the original order of the
     * task's operations.
     */
    suspend operator fun invoke(task: PlayableTask) = withContext(dispatcher) {
        task.operations.filterRemoveEditedOperation(task.id)
    }

    private suspend fun ArrayList<Operation>.filterRemoveEditedOperation(taskId: String) =
        this.filter { configuration ->
            when (configuration) {
                is LyricsOperation -> {
                    // The feature config is read again for each lyrics operation. Non-lyrics
                    // operations never trigger this read.
                    val lyricsUpgradabilityEnabled = featureConfigRepository.getFeatureConfig(
                        featureConfig = AppFeatureConfig.LyricsUpgradability.value,
                        default = AppFeatureConfig.LyricsUpgradability.key
                    )

                    if (lyricsUpgradabilityEnabled) {
                        // Only the first value the lyrics flow emits is checked. Null or empty
                        // lyrics keep the operation upgradable.
                        taskRepository.getLyricsFromMetadata(taskId)
                            .first()
                            .isNullOrEmpty()
                    } else {
                        // With upgradability disabled, lyrics operations are always dropped.
                        false
                    }
                }
                else -> true
            }
        }
}
