/*
 * Holds one shared, data-free INSTANCE for the lyrics loading state.
 */
package ai.moises.domain.lyricsprovider;

public final class LyricsLoadingState extends LyricsState {
    public static final LyricsLoadingState INSTANCE = new LyricsLoadingState();
}
