// View binding of the count-in overlay (layout 0x7f0d005b), built where its layout is inflated:
// the root and the views it looks up (the blur view as a plain View: the fragment casts it).
package ai.moises.databinding;

import ai.moises.scalaui.component.textview.ScalaUITextView;
import ai.moises.ui.common.countin.CountInView;
import android.view.View;
import android.widget.FrameLayout;

public final class FragmentCountInBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout rootView;
    public final View blurView;
    public final CountInView countInView;
    public final ScalaUITextView stopCountInButton;

    public FragmentCountInBinding(FrameLayout rootView, View blurView, CountInView countInView, ScalaUITextView stopCountInButton) {
        this.rootView = rootView;
        this.blurView = blurView;
        this.countInView = countInView;
        this.stopCountInButton = stopCountInButton;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
