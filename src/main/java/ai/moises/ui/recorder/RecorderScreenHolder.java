package ai.moises.ui.recorder;

/**
 * Holds the recorder view model it was built with. The reference is final.
 */
public final class RecorderScreenHolder implements ai.moises.player.recorder.operator.AudioInputListener {
    public final RecorderViewModel state;

    public RecorderScreenHolder(RecorderViewModel state) {
        this.state = state;
    }

    /** The main activity stopped the recorder: the screen stops its own recording too. */
    @Override
    public void onRecorderStopped() {
        state.stopRecording();
    }
}
