/*
 * Holds one shared, data-free INSTANCE for the empty lyrics state.
 */
package ai.moises.domain.lyricsprovider;

public final class LyricsEmptyState extends LyricsState {
    public static final LyricsEmptyState INSTANCE = new LyricsEmptyState();
}
