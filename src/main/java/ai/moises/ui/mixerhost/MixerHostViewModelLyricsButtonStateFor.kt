/*
 * Derives the lyrics button state from the enabled flag, the active flag and any lyrics operation.
 */
package ai.moises.ui.mixerhost

import ai.moises.data.model.operations.LyricsOperation

@Suppress("WRAPPING_FUNCTION_BODY")
fun lyricsButtonStateFor(
    isEnabled: Boolean,
    isActive: Boolean?,
    lyricsOperation: LyricsOperation?
): LyricsButtonState {
    return when {
        // Checked first, so a disabled button with no operation is Blocked even when active.
        !isEnabled && lyricsOperation == null -> LyricsButtonState.Blocked
        isActive == true -> LyricsButtonState.Activate
        else -> LyricsButtonState.Inactive
    }
}
