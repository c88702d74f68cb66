package ai.moises.ui.songchordssettings

import ai.moises.data.model.chordnotation.ChordNotation

/**
 * Computes the chord notation to display based on the current state.
 */
internal fun chordNotationOrStandard(
    chordNotation: ChordNotation,
    isChordLevelEnabled: Boolean
): ChordNotation =
    if (isChordLevelEnabled) chordNotation else ChordNotation.Standard
