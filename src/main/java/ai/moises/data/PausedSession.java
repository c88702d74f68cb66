package ai.moises.data;

public final class PausedSession extends SessionState {
    /**
     * Single shared instance; compare by reference because equals is not overridden.
     */
    public static final PausedSession instance = new PausedSession();
}
