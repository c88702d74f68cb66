/*
 * Feeds the view model a chords-enabled flag built from the task's chord, settings and tooltip
 * flows.
 */
package ai.moises.ui.mixer

import ai.moises.data.repository.chordnotationrepository.ChordNotationFlow
import kotlinx.coroutines.flow.combine

internal suspend fun MixerViewModel.collectChordsEnabled() {
    val task = getMostUpdatedPlayableTask() ?: return
    val settingsFlow = getPlayerSettingsFlow() ?: return
    val settingsEmitter = MixerChordsEmitter(settingsFlow, 1)
    // Falls back to a constant "false" flow when the beat chords flow can't be obtained
    val chordNotationFlow = try {
        MixerChordsEmitter(getBeatChordsByLevelInteractor.getBeatChordsByChordTypeFlow(task), 2)
    } catch (e: Throwable) {
        null
    } ?: ChordNotationFlow(false, 7)
    // The result is true only when the tooltip flow is false and the other two are true; combine
    // emits nothing until all three have emitted.
    combine(chordNotationFlow, settingsEmitter, showChordsLockToolTipFlow) { a, b, c ->
        !c && a && b
    }
        .collect(MixerViewModelEmitter(this, 4))
}
