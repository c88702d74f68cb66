package ai.moises.ui.mixer

import ai.moises.ui.common.chords.ChordListMarker

/** The mixer page's chords row listener: a seek on the chords moves playback to that time. */
class MixerChordsListener(val fragment: MixerFragment) : ChordListMarker {
    override fun seekBy(time: Long) {
        fragment.viewModel.mixerOperator.onStateChanged(time, true, false)
    }
}
