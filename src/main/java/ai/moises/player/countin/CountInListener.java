package ai.moises.player.countin;

/**
 * The count-in: a run of click beats played before playback starts.
 */
public interface CountInListener {
    void startCountIn();

    void stopCountIn();

    /** Told when a count-in ends, with the position playback stands at. */
    interface SeekListener {
        void onRequestSeek(long time);
    }
}
