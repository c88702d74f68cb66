// View binding of res/layout/select_tracks_item.xml, built where its layout is inflated: the root
// and the view it looks up.
package ai.moises.databinding;

import android.widget.FrameLayout;

import ai.moises.ui.common.SelectSeparationTracks;

public final class SelectTracksItemBinding implements androidx.viewbinding.ViewBinding {
    private final FrameLayout rootView;
    public final SelectSeparationTracks optionRoot;

    public SelectTracksItemBinding(FrameLayout rootView, SelectSeparationTracks optionRoot) {
        this.rootView = rootView;
        this.optionRoot = optionRoot;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
