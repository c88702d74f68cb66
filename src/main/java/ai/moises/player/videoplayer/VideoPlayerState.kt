/*
 * Video player lifecycle states; Prepared, Playing, Paused and Finished are playable.
 */
package ai.moises.player.videoplayer

internal enum class VideoPlayerState {
    Idle,
    Error,
    Preparing,
    Prepared,
    Playing,
    Paused,
    Stopped,
    Finished
}
