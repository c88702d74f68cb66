/*
 * Picks which of a playable task's outdated operations should be offered for upgrade, running on
 * the injected dispatcher. Three global feature flags and the demo status of the task can each end
 * the work early with an empty list. Otherwise it loads the locally stored task and drops any
 * operation whose local counterpart of the same class is still Started or has a running track
 * download. It then gates sections operations on their own flag and the Adapt reason. Lyrics
 * operations are filtered last by a separate extension function.
 */
package ai.moises.domain.interactor.shouldtriggeradaptinteractor

import ai.moises.data.model.OperationOutdatedReason
import ai.moises.data.model.OperationStatus
import ai.moises.data.model.featureconfig.AppFeatureConfig
import ai.moises.data.model.operations.LyricsOperation
import ai.moises.data.model.operations.Operation
import ai.moises.data.model.operations.SectionsOperation
import ai.moises.data.repository.featureconfigrepository.FeatureConfigRepositoryImpl
import ai.moises.data.repository.featureconfigrepository.FeatureConfigSource
import ai.moises.data.repository.taskrepository.TaskMarker
import ai.moises.data.repository.trackrepository.TrackRepositoryImpl
import ai.moises.domain.model.PlayableTask
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * Filters the operations of a task down to the ones that can be upgraded.
 * Lyrics operations are kept only while lyrics upgradability is enabled
 * and the task has no lyrics yet.
 */
class OperationsToUpgradeInteractorImpl internal constructor(
    private val dispatcher: CoroutineDispatcher,
    private val taskRepository: TaskMarker,
    private val featureConfigRepository: FeatureConfigSource,
    private val trackRepository: TrackRepositoryImpl
) {

    suspend operator fun invoke(playableTask: PlayableTask): List<Operation> =
        withContext(dispatcher) {
            // The source must be a FeatureConfigRepositoryImpl or this cast throws; the smart cast
            // lets the later getFeatureConfig calls in this block use that type.
            val upgradabilityEnabled = (featureConfigRepository as FeatureConfigRepositoryImpl)
                .getFeatureConfig(
                    featureConfigKey = AppFeatureConfig.Upgradability.key,
                    defaultValue = AppFeatureConfig.Upgradability.value
                ) as Boolean

            val upgradabilityBackendDowntimeEnabled = featureConfigRepository
                .getFeatureConfig(
                    featureConfigKey = AppFeatureConfig.UpgradabilityBackendIntegration.key,
                    defaultValue = AppFeatureConfig.UpgradabilityBackendIntegration.value
                ) as Boolean

            val uploadUnavailable = featureConfigRepository
                .getFeatureConfig(
                    featureConfigKey = AppFeatureConfig.UploadTemporaryUnavailable.key,
                    defaultValue = AppFeatureConfig.UploadTemporaryUnavailable.value
                ) as Boolean

            // Any one of these conditions returns no operations: upgradability is off, backend
            // integration is off, or uploads are temporarily unavailable.
            if (!upgradabilityEnabled ||
                !upgradabilityBackendDowntimeEnabled ||
                uploadUnavailable
            ) {
                return@withContext emptyList<Operation>()
            }

            if (playableTask.isDemo) {
                return@withContext emptyList<Operation>()
            }

            // A missing local task yields an empty list, so the later all-check passes for every
            // operation and none are skipped on that basis.
            val localTask = taskRepository.getTaskById(playableTask.taskId, null)
            val webOperations = localTask?.operations ?: emptyList()

            val operations = playableTask.operations
                .filter { it.outdated }

            if (operations.isEmpty()) return@withContext emptyList<Operation>()

            // Skip operations whose remote counterpart is still processing or being downloaded
            val notDownloadingCurrentOperation =
                operations.filter { operation ->
                    webOperations.filterIsInstance(operation.javaClass)
                        .all { webOperation ->
                            webOperation.status != OperationStatus.Started &&
                                trackRepository.getDownloadFlow()?.value.orEmpty().none {
                                    // An operation is blocked only when a download entry that is
                                    // currently running contains a track whose operationId equals
                                    // this local operation's id.
                                    it.tracksDownloadStates.any { downloadTrack ->
                                        downloadTrack.operationId == webOperation.id &&
                                            it.status.isRunning
                                    }
                                }
                        }
                }

            val operationsToUpgrade = notDownloadingCurrentOperation.filter { operation ->
                when (operation) {
                    is SectionsOperation -> {
                        // This flag is read again for each sections operation rather than once per
                        // call.
                        val upgradabilityForSectionsEnabled = featureConfigRepository
                            .getFeatureConfig(
                                featureConfigKey = AppFeatureConfig.SongSectionsUpgradability.key,
                                defaultValue = AppFeatureConfig.SongSectionsUpgradability.value
                            ) as Boolean

                        // Sections operations are kept only for the Adapt outdated reason; any
                        // other reason drops them even when the flag is on.
                        upgradabilityForSectionsEnabled && operation.outdatedReason == OperationOutdatedReason.Adapt
                    }

                    else -> true
                }
            }

            // The lyrics check runs after the download and sections filters, so it only sees
            // operations that already passed them.
            return@withContext operationsToUpgrade.filterRemoveEditedOperation(playableTask.taskId)
        }

    /**
     * Keeps every non-lyrics operation unchanged. A lyrics operation stays only when lyrics
     * upgradability is on and the first value emitted for the task's metadata lyrics is null or
     * empty. That means lyrics already present in metadata exclude the operation, and the call
     * suspends until the flow emits.
     */
    private suspend fun List<Operation>.filterRemoveEditedOperation(taskId: String) =
        this.filter { configuration ->
            when (configuration) {
                is LyricsOperation -> {
                    val lyricsUpgradabilityEnabled = featureConfigRepository.getFeatureConfig(
                        featureConfigKey = AppFeatureConfig.LyricsUpgradability.key,
                        defaultValue = AppFeatureConfig.LyricsUpgradability.value
                    )

                    if (lyricsUpgradabilityEnabled) {
                        taskRepository.getLyricsFromMetadata(taskId)
                            .first()
                            .isNullOrEmpty()
                    } else {
                        false
                    }
                }
                else -> true
            }
        }
}
