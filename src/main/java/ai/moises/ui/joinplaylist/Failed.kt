/*
 * A JoinPlaylistState variant that carries the Exception it was created with.
 */
package ai.moises.ui.joinplaylist

data class Failed(
    val exception: Exception,
) : JoinPlaylistState()
