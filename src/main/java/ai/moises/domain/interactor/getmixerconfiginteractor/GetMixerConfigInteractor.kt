/*
 * Builds the mixer config stream from the repository's mixer state and the loop section operator's
 * sections. When the repository has no mixer state flow, a single null is emitted and the flow
 * ends. Otherwise each mixer state, paired with the latest section list, is converted through
 * AppSupport and gets a trim from the active sections. A null mixer state yields null.
 */
package ai.moises.domain.interactor.getmixerconfiginteractor

import ai.moises.data.model.TimeRegion
import ai.moises.data.repository.mixerrepository.MixerRepositoryCallbacks
import ai.moises.player.loopsection.LoopSectionOperatorImpl
import ai.moises.player.mixer.LoopSection
import ai.moises.player.mixer.MixerConfig
import app.support.AppSupport
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow

class GetMixerConfigInteractor internal constructor(
    private val mixerRepository: MixerRepositoryCallbacks,
    private val convertMixerStateToMixerConfigInteractor: AppSupport,
    private val loopSectionOperator: LoopSectionOperatorImpl
) {
    fun getMixerConfig(): Flow<MixerConfig?> = flow {
        val mixerStateFlow = mixerRepository.getMixerStateFlow()
        if (mixerStateFlow == null) {
            emit(null)
            return@flow
        }
        val loopSections = flow<List<LoopSection>> {
            loopSectionOperator.sectionLoopState.collect(LoopSectionListCollector(this))
        }
        mixerStateFlow.combine(loopSections) { mixerState, loopState ->
            mixerState?.let {
                val config = convertMixerStateToMixerConfigInteractor.toMixerState(mixerState)
                // Active sections give the trim; without active sections (or without sections) the stored trim, the user's own
                val trim = loopState.takeIf { it.isNotEmpty() }?.let { sections ->
                    sections.filter { it.isActive }
                        .takeIf { it.isNotEmpty() }
                        ?.let { active -> TimeRegion(active.first().sectionStart, active.last().sectionEnd) }
                        ?: config.trim
                } ?: config.trim
                MixerConfig(
                    pitch = config.pitch,
                    speed = config.speed,
                    trim = trim,
                    tracksConfig = config.tracksConfig,
                )
            }
        }.collect { emit(it) }
    }
}
