package ai.moises.player.mixer

import ai.moises.player.PlayerState

/**
 * Determine the playback state of the song (position, playing, hasFinished, etc.).
 * The watcher refreshes this state with fresh data from the native side every 25 ms.
 */
public data class NativeMixerState(
    val playerState: PlayerState,
    val position: Long,
    val isPlaying: Boolean,
    val hasFinished: Boolean,
    val duration: Long
    )
