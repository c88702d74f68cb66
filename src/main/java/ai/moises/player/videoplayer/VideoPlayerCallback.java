/*
 * Empty interface that declares no methods, so any class may implement it freely.
 */
package ai.moises.player.videoplayer;

public interface VideoPlayerCallback {
}
