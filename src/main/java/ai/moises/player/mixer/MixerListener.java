/*
 * Callback that receives the position, the playing flag and the error flag together on each
 * change.
 */
package ai.moises.player.mixer;

public interface MixerListener {
    void onStateChanged(long position, boolean isPlaying, boolean isPlaybackError);
}
