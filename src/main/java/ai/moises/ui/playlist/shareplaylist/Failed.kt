package ai.moises.ui.playlist.shareplaylist


/**
 * Failed share state.
 *
 * @param exception the exception that caused the failure
 */
data class Failed(val exception: Exception) : ShareState()
