package ai.moises.domain.lyricsprovider;

import kotlinx.coroutines.flow.Flow;

public interface LyricsProvider {

    /**
     * Lyrics lookup keyed by a single string; returns a Flow.
     */
    public abstract Flow fetchLyrics(String str);

}
