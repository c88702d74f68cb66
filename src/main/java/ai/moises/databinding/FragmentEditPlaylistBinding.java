// View binding of the edit-playlist screen (layout 0x7f0d0066), built where its layout is
// inflated: the root and the views it looks up.
package ai.moises.databinding;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class FragmentEditPlaylistBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatImageView closeButton;
    public final AppCompatImageButton saveButton;
    public final RecyclerView recyclerView;

    public FragmentEditPlaylistBinding(ConstraintLayout rootView, AppCompatImageView closeButton, AppCompatImageButton saveButton, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.saveButton = saveButton;
        this.recyclerView = recyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
