// View binding of the profile option screens' frame (layout 0x7f0d0058), built where its layout
// is inflated: the root and the views it keeps.
package ai.moises.databinding;

import ai.moises.scalaui.component.textview.ScalaUITextView;
import ai.moises.ui.common.AvoidWindowInsetsLayout;
import android.widget.FrameLayout;

public final class FragmentBaseUserProfileOptionBinding implements androidx.viewbinding.ViewBinding {
    public final AvoidWindowInsetsLayout rootView;
    public final ScalaUITextView buttonDone;
    public final FrameLayout container;
    public final ScalaUITextView title;

    public FragmentBaseUserProfileOptionBinding(AvoidWindowInsetsLayout rootView, ScalaUITextView buttonDone, FrameLayout container, ScalaUITextView title) {
        this.rootView = rootView;
        this.buttonDone = buttonDone;
        this.container = container;
        this.title = title;
    }

    @Override
    public AvoidWindowInsetsLayout getRoot() {
        return rootView;
    }
}
