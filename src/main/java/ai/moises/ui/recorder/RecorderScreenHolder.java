package ai.moises.ui.recorder;

/**
 * Holds the recorder state it was built with. The reference is final.
 */
public final class RecorderScreenHolder {
    public final RecorderState state;

    public RecorderScreenHolder(RecorderState state) {
        this.state = state;
    }
}
