/*
 * Implements LyricsDisplayListener and keeps the fragment passed at construction, but declares no
 * methods of its own.
 */
package ai.moises.ui.mixerlyrics;

import ai.moises.ui.common.lyricsdisplay.LyricsDisplayListener;

public final class MixerLyricsListener implements LyricsDisplayListener {
    public final MixerLyricsFragment fragment;

    public MixerLyricsListener(MixerLyricsFragment fragment) {
        this.fragment = fragment;
    }
}
