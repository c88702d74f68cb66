/*
 * Base session state with one check that groups paused, failed and loaded sessions.
 */
package ai.moises.data;

public abstract class SessionState {

    public final boolean isPausedOrDone() {
        return (this instanceof PausedSession) || (this instanceof DataFailed) || (this instanceof DataLoaded);
    }
}
