/*
 * Holds one shared, data-free INSTANCE for the lyrics error state.
 */
package ai.moises.domain.lyricsprovider;

public final class LyricsErrorState extends LyricsState {
    public static final LyricsErrorState INSTANCE = new LyricsErrorState();
}
