/*
 * Maps each emitted task to the id of its first SectionsOperation and passes that id to the
 * upstream collector. It emits null when the task is null, when it has no such operation, or when
 * the SongSections feature config reads false.
 */
package ai.moises.ui.songsettings

import ai.moises.data.model.featureconfig.AppFeatureConfig
import ai.moises.data.model.operations.SectionsOperation
import ai.moises.domain.model.PlayableTask
import kotlinx.coroutines.flow.FlowCollector

class SectionIdFlowMapper(
    private val upstream: FlowCollector<String?>,
    private val viewModel: SongSettingsViewModel
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val id = (value as PlayableTask?)
            ?.let {
                val sectionsOperation: SectionsOperation? =
                    (it.operations ?: emptyList<Any>())
                        .filterIsInstance<SectionsOperation>()
                        .firstOrNull()
                sectionsOperation?.let {
                    val featureConfigRepository = viewModel.featureConfigRepository
                    val key = AppFeatureConfig.SongSections.key
                    val defaultValue = AppFeatureConfig.SongSections.value
                    return@let sectionsOperation.takeIf {
                        // The config value is cast to Boolean, so a non-Boolean value throws
                        // ClassCastException; a task with a sections operation and the flag off
                        // gives null.
                        featureConfigRepository.getFeatureConfig(key, defaultValue) as Boolean
                    }
                }
            }
            ?.id
        upstream.emit(id)
    }
}
