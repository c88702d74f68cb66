/*
 * Implements VideoPlayerControls by holding a VideoPlayerView, and declares no methods of its own.
 */
package ai.moises.ui.common;

import ai.moises.player.videoplayer.VideoPlayerControls;

public final class VideoPlayerViewListener implements VideoPlayerControls {
   public final VideoPlayerView playerView;

   public VideoPlayerViewListener(VideoPlayerView playerView) {
      this.playerView = playerView;
   }
}
