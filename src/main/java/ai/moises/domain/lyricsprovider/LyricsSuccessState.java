/*
 * Holds one shared, data-free INSTANCE for the lyrics success state.
 */
package ai.moises.domain.lyricsprovider;

public final class LyricsSuccessState extends LyricsState {
    public static final LyricsSuccessState INSTANCE = new LyricsSuccessState();
}
