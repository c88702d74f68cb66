/*
 * Turns the lyrics, chords and sections flags into an ordered array of player view modes.
 */
package ai.moises.ui.mixerhost

import ai.moises.tracker.playerviewmodetracker.PlayerViewMode

internal fun playerViewModes(
    lyricsEnabled: Boolean?,
    chordsButton: MixerButtonState?,
    chordsGridEnabled: Boolean,
    sectionsEnabled: Boolean,
): Array<PlayerViewMode> {
    val viewModes = mutableListOf<PlayerViewMode>()
    if (lyricsEnabled == true) {
        viewModes.add(PlayerViewMode.Lyrics)
    }
    // The grid wins: plain chords is added only when the grid is off and the button is activated.
    if (chordsGridEnabled) {
        viewModes.add(PlayerViewMode.ChordsGrid)
    } else if (chordsButton != null && chordsButton.isActivated) {
        viewModes.add(PlayerViewMode.Chords)
    }
    // Falls back to the mixer when none of the main view modes is available
    if (viewModes.none { it in listOf<PlayerViewMode>(PlayerViewMode.Mixer, PlayerViewMode.ChordsGrid, PlayerViewMode.Lyrics) }) {
        viewModes.add(PlayerViewMode.Mixer)
    }
    // Sections comes after the fallback check, so only sections enabled gives [Mixer, Sections].
    if (sectionsEnabled) {
        viewModes.add(PlayerViewMode.Sections)
    }
    return viewModes.toTypedArray<PlayerViewMode>()
}
