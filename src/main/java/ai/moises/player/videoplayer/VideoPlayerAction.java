/*
 * Empty abstract base with no members, which VideoSeek extends to carry a seek position.
 */
package ai.moises.player.videoplayer;

public abstract class VideoPlayerAction {
}
