/*
 * Returns true when either the mixer state or the chord notation is not the default.
 */
package ai.moises.ui.songsettings

internal inline fun hasNonDefaultMixerStateOrChordNotation(
    isDefaultMixerState: Boolean,
    isDefaultChordNotation: Boolean
) =
    (!isDefaultMixerState || !isDefaultChordNotation)
