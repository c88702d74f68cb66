package ai.moises.domain.playlistusubscriber;

import ai.moises.data.ActiveSession;
import ai.moises.data.DataFailed;
import ai.moises.data.PausedSession;
import ai.moises.data.SessionState;
import ai.moises.data.StoppedSession;

public abstract class PlaylistSubscriptionState {

    /**
     * Checks run in order. Any state other than the three unsubscribe states, Idle included, maps
     * to ActiveSession.
     */
    public final SessionState toResult() {
        if (this instanceof UnsubscribeInProgress) {
            return StoppedSession.INSTANCE;
        }
        if (this instanceof UnsubscribeSuccess) {
            return PausedSession.INSTANCE;
        }
        if (this instanceof UnsubscribeFailure) {
            return new DataFailed((Exception) ((UnsubscribeFailure) this).exception);
        }
        return ActiveSession.INSTANCE;
    }
}
