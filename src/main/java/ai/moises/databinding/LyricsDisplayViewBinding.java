// View binding of res/layout/lyrics_display_view.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

/**
 * Wraps the lyrics_display_view root and the RecyclerView inside it that the caller fills with
 * lines.
 */
public final class LyricsDisplayViewBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Typed as View, so any root type from the layout is accepted by bind.
     */
    private final View rootView;
    public final androidx.recyclerview.widget.RecyclerView lyricsLinesList;

    private LyricsDisplayViewBinding(View rootView, androidx.recyclerview.widget.RecyclerView lyricsLinesList) {
        this.rootView = rootView;
        this.lyricsLinesList = lyricsLinesList;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static LyricsDisplayViewBinding inflate(LayoutInflater inflater) {
        // Uses no parent and no attaching, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    public static LyricsDisplayViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params; it is attached only when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.lyrics_display_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LyricsDisplayViewBinding bind(View rootView) {
        // lyricsLinesList is found by its id and is null if the inflated tree lacks it.
        return new LyricsDisplayViewBinding(rootView, (androidx.recyclerview.widget.RecyclerView) rootView.findViewById(R.id.lyricsLinesList));
    }
}
