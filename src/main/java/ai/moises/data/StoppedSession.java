package ai.moises.data;

public final class StoppedSession extends SessionState {
    /**
     * Single shared instance; compare by reference because equals is not overridden.
     */
    public static final StoppedSession instance = new StoppedSession();
}
