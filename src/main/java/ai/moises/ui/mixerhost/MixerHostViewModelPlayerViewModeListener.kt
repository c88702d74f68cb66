/*
 * Watches the lyrics, chords button, chords grid and sections settings for one task and passes the
 * derived view modes to a collector, which runs until the enclosing coroutine is cancelled.
 */
package ai.moises.ui.mixerhost

import ai.moises.domain.model.PlayableTask
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

internal suspend fun MixerHostViewModel.playerViewModeListener(playableTask: PlayableTask): Unit = coroutineScope {
    val scope = this
    val lyricsEnabledFlow = mixerFlowProvider.lyricsEnabledFlow(playableTask.taskId)
    val chordsButtonFlow = chordsButtonStateInteractor.invoke()
    val chordsGridEnabledFlow = mixerFlowProvider.chordsGridEnabledFlow(playableTask.taskId)
    val sectionsEnabledFlow = mixerFlowProvider.sectionsEnabledFlow(playableTask.taskId)
    // Each stateIn suspends until its source emits a first value, so combine starts only once all
    // four have one.
    val lyricsFlow = lyricsEnabledFlow.stateIn(scope)
    val chordsFlow = chordsButtonFlow.stateIn(scope)
    val chordsGridFlow = chordsGridEnabledFlow.stateIn(scope)
    val sectionsFlow = sectionsEnabledFlow.stateIn(scope)
    val flow = combine(lyricsFlow, chordsFlow, chordsGridFlow, sectionsFlow, ::playerViewModes)
    flow.collect(MixerHostFlowCollector(this@playerViewModeListener, 0))
}
