package ai.moises.data;

public final class ActiveSession extends SessionState {
    /**
     * Single shared instance; compare by reference because equals is not overridden.
     */
    public static final ActiveSession instance = new ActiveSession();
}
