package ai.moises.player.countin;

/**
 * The count-in: a run of click beats played before playback starts.
 */
public interface CountInListener {
    void startCountIn();

    void stopCountIn();
}
