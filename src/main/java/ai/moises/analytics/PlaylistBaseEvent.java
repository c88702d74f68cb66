/*
 * Base for playlist events: one constructor sets only the name, the other also adds playlist_id
 * and source params.
 */
package ai.moises.analytics;

public abstract class PlaylistBaseEvent extends AnalyticsEvent {
    public PlaylistBaseEvent(String str, String playlistId, PlaylistEvent.PlaylistSource source) {
        super(str);
        this.params.putString("playlist_id", playlistId);
        // source must not be null, because getValue is called on it here.
        this.params.putString("source", source.getValue());
    }

    public PlaylistBaseEvent(String str) {
        super(str);
    }
}
