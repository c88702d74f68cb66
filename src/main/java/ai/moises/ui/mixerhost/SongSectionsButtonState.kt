/*
 * Lists the three states the song sections button can show.
 */
package ai.moises.ui.mixerhost

enum class SongSectionsButtonState {
    Blocked,
    Activate,
    Inactive
}
