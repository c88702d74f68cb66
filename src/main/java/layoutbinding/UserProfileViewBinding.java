// View binding built by hand where its layout is inflated: the root and the views it looks up.
package layoutbinding;

import android.view.View;

public final class UserProfileViewBinding implements androidx.viewbinding.ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;
    /** Which layout this binding was created for. */
    public final int variant;
    public final ai.moises.scalaui.component.textview.ScalaUITextView secondary;
    public final ai.moises.ui.common.AvatarView tertiary;
    public final ai.moises.scalaui.component.textview.ScalaUITextView quaternary;
    public final android.widget.TextView quinary;

    public UserProfileViewBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, ai.moises.scalaui.component.textview.ScalaUITextView secondary, ai.moises.ui.common.AvatarView tertiary, ai.moises.scalaui.component.textview.ScalaUITextView quaternary, android.widget.TextView quinary, int variant) {
        this.rootView = rootView;
        this.variant = variant;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.quinary = quinary;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
