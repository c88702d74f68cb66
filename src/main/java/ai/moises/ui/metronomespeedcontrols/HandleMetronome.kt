/*
 * Passes a non-null metronome, together with this view model, to onMetronomeChanged; a null
 * metronome causes no update.
 */
package ai.moises.ui.metronomespeedcontrols

import ai.moises.data.model.Metronome

internal fun MetronomeSpeedControlsViewModel.handleMetronome(metronome: Metronome?) {
    if (metronome != null) {
        MetronomeSpeedControlsViewModel.onMetronomeChanged(this, metronome)
    }
}
