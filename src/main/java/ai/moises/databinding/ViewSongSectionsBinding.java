// View binding of res/layout/view_song_sections.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

/**
 * Typed handles to view_song_sections: a FrameLayout root wrapping one RecyclerView.
 */
public final class ViewSongSectionsBinding implements androidx.viewbinding.ViewBinding {
    private final android.widget.FrameLayout rootView;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public ViewSongSectionsBinding(android.widget.FrameLayout rootView, androidx.recyclerview.widget.RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    public static ViewSongSectionsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so the returned root is the inflated layout, then adds it to
     * parent only when attachToParent is true; true with a null parent throws
     * NullPointerException.
     */
    public static ViewSongSectionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_song_sections, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a FrameLayout and the child with id recyclerView a RecyclerView, or the
     * cast throws ClassCastException; a missing id leaves recyclerView null.
     */
    public static ViewSongSectionsBinding bind(View rootView) {
        return new ViewSongSectionsBinding((android.widget.FrameLayout) rootView, (androidx.recyclerview.widget.RecyclerView) rootView.findViewById(R.id.recyclerView));
    }
}
