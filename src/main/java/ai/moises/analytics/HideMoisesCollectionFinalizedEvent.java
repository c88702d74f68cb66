/*
 * One shared instance named hide_moises_collection_finalized, built with the name-only
 * PlaylistBaseEvent constructor, so it adds no playlist_id or source params.
 */
package ai.moises.analytics;

public final class HideMoisesCollectionFinalizedEvent extends PlaylistBaseEvent {
    public static final HideMoisesCollectionFinalizedEvent HIDE_MOISES_COLLECTION_FINALIZED = new HideMoisesCollectionFinalizedEvent("hide_moises_collection_finalized");

    public HideMoisesCollectionFinalizedEvent(String str) {
        super(str);
    }
}
