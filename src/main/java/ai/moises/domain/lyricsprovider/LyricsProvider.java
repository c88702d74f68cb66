package ai.moises.domain.lyricsprovider;

import kotlinx.coroutines.flow.I0_2;

public interface LyricsProvider {

    /**
     * Lyrics lookup keyed by a single string; returns an I0_2.
     */
    public abstract I0_2 fetchLyrics(String str);

}
