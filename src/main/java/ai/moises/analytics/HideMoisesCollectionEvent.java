/*
 * One shared instance built with the name-only PlaylistBaseEvent constructor, so it sets no
 * playlist_id or source params.
 */
package ai.moises.analytics;

public final class HideMoisesCollectionEvent extends PlaylistBaseEvent {
    public static final HideMoisesCollectionEvent HIDE_MOISES_COLLECTION = new HideMoisesCollectionEvent("hide_moises_collection");

    public HideMoisesCollectionEvent(String str) {
        super(str);
    }
}
