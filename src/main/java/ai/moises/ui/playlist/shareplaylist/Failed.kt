package ai.moises.ui.playlist.shareplaylist

import state.ShareState

/**
 * Failed share state.
 *
 * @param exception the exception that caused the failure
 */
data class Failed(val exception: Exception) : ShareState()
