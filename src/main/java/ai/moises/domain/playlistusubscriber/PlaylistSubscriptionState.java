/*
 * Converts a playlist subscription state into a SessionState by checking its runtime type.
 * InProgress maps to StoppedSession, Success to PausedSession, Fail to a DataFailed that carries
 * its exception, and anything else to ActiveSession.
 */
package ai.moises.domain.playlistusubscriber;

import ai.moises.data.ActiveSession;
import ai.moises.data.DataFailed;
import ai.moises.data.PausedSession;
import ai.moises.data.SessionState;
import ai.moises.data.StoppedSession;

public abstract class PlaylistSubscriptionState {

    /**
     * The checks run in order, so the first matching instanceof decides the result.
     */
    public final SessionState toResult() {
        if (this instanceof InProgress) {
            return StoppedSession.instance;
        }
        if (this instanceof Success) {
            return PausedSession.instance;
        }
        if (this instanceof Fail) {
            // The exception is cast to Exception, so a value of any other type throws
            // ClassCastException.
            return new DataFailed((Exception) ((Fail) this).getException());
        }
        return ActiveSession.instance;
    }
}
