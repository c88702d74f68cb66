// View binding of res/layout/fragment_mixer_lyrics.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Ties the lyrics screen's root ConstraintLayout to the view that displays lyrics and to nested
 * bindings for its error, empty, loading and language-selection states and for the lyric lines. It
 * is built only through the public constructor; nothing here inflates or looks views up.
 */
public final class FragmentMixerLyricsBinding implements androidx.viewbinding.ViewBinding {
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    public final ai.moises.data.dao.ErrorStateBinding errorState;
    public final panels.LyricsLinesBinding lyricsLines;
    public final ai.moises.ui.common.lyricsdisplay.LyricsDisplayView lyrics;
    public final ai.moises.data.dao.SelectLanguageBinding selectLanguage;
    public final panels.EmptyStateBinding emptyState;
    public final sections.LoadingStateBinding loadingState;

    /**
     * Each nested binding is kept as given rather than rebuilt from a view. The trailing int is
     * not stored in any field, and getRoot returns the ConstraintLayout passed first.
     */
    public FragmentMixerLyricsBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, ai.moises.data.dao.ErrorStateBinding errorState, panels.LyricsLinesBinding lyricsLines, ai.moises.ui.common.lyricsdisplay.LyricsDisplayView lyrics, ai.moises.data.dao.SelectLanguageBinding selectLanguage, panels.EmptyStateBinding emptyState, sections.LoadingStateBinding loadingState, int tag) {
        this.rootView = rootView;
        this.errorState = errorState;
        this.lyricsLines = lyricsLines;
        this.lyrics = lyrics;
        this.selectLanguage = selectLanguage;
        this.emptyState = emptyState;
        this.loadingState = loadingState;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }
}
