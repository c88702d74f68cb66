// View binding of res/layout/track_item.xml, built where its layout is inflated: the root and the
// views it looks up.
package ai.moises.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;

import ai.moises.scalaui.component.textview.ScalaUITextView;

public final class TrackItemBinding implements androidx.viewbinding.ViewBinding {
    private final FrameLayout rootView;
    public final AppCompatImageButton dragHandle;
    public final ScalaUITextView title;
    public final AppCompatImageView check;

    public TrackItemBinding(FrameLayout rootView, AppCompatImageButton dragHandle, ScalaUITextView title, AppCompatImageView check) {
        this.rootView = rootView;
        this.dragHandle = dragHandle;
        this.title = title;
        this.check = check;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
