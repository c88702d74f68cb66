/*
 * Syncs a task's song sections when the song sections feature flag is on, reading the flag with
 * its configured default. On the dispatcher it collects the playable task flow through a chain:
 * completed sections operation, then non-null check, then a collector writing to the section
 * repository.
 */
package ai.moises.domain.interactor.syncsectionsinteractor

import ai.moises.data.model.featureconfig.AppFeatureConfig
import ai.moises.data.repository.featureconfigrepository.FeatureConfigRepositoryImpl
import ai.moises.data.repository.featureconfigrepository.FeatureConfigSource
import ai.moises.data.repository.sectionrepository.SectionRepositoryImpl
import ai.moises.domain.interactor.getplayabletaskflowinteractor.GetPlayableTaskFlowInteractorImpl
import ai.moises.domain.model.PlayableTask
import kotlinx.coroutines.CoroutineDispatcher
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext

class SyncSectionsInteractorImpl(
    internal val sectionRepository: SectionRepositoryImpl,
    internal val featuresConfigRepository: FeatureConfigSource,
    private val getPlayableTaskFlowInteractor: GetPlayableTaskFlowInteractorImpl,
    private val dispatcher: CoroutineDispatcher,
) {

    suspend operator fun invoke(playableTask: PlayableTask) {
        val songSections = AppFeatureConfig.SongSections
        val songSectionsEnabled = (featuresConfigRepository as FeatureConfigRepositoryImpl).getFeatureConfig(
            featureConfigKey = songSections.key,
            defaultValue = songSections.value
        )

        // If the flag is off, the call returns at once; otherwise it suspends until the task flow
        // stops.
        if (songSectionsEnabled) {
            withContext(dispatcher) {
                val taskId = playableTask.taskId
                // One reference per call is shared across emissions, so an already synced
                // operation id is skipped.
                var lastOperationId: Ref.ObjectRef<String?> = Ref.ObjectRef()
                getPlayableTaskFlowInteractor(playableTask)
                    .collect(
                        CompletedSectionsFilter(
                            NotNullSectionsFilter(
                                SyncSectionsCollector(lastOperationId, this@SyncSectionsInteractorImpl, taskId)
                            )
                        )
                    )
            }
        }
    }
}
