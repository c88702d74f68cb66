/*
 * Lists the three states the lyrics button can take.
 */
package ai.moises.ui.mixerhost

enum class LyricsButtonState {
    Blocked,
    Activate,
    Inactive
}
