// View binding of res/layout/view_016b.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

/**
 * Binds a profile view: a ConstraintLayout root with two ScalaUITextView texts, an AvatarView and
 * an AppCompatTextView.
 */
public final class UserProfileViewBinding implements androidx.viewbinding.ViewBinding {
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    /**
     * The field names do not follow their ids. bind's id list is the only place that pairs each
     * field with its view.
     */
    public final ai.moises.scalaui.component.textview.ScalaUITextView secondary;
    public final ai.moises.ui.common.AvatarView tertiary;
    public final ai.moises.scalaui.component.textview.ScalaUITextView quaternary;
    public final androidx.appcompat.widget.AppCompatTextView quinary;

    public UserProfileViewBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, ai.moises.scalaui.component.textview.ScalaUITextView secondary, ai.moises.ui.common.AvatarView tertiary, ai.moises.scalaui.component.textview.ScalaUITextView quaternary, androidx.appcompat.widget.AppCompatTextView quinary) {
        this.rootView = rootView;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.quinary = quinary;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attaching; the caller places the root.
     */
    public static UserProfileViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only shapes the root's layout params during inflation. The root is added to parent
     * when attachToParent is true, and parent must then be non-null.
     */
    public static UserProfileViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_016b, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static UserProfileViewBinding bind(View rootView) {
        // secondary comes from R.id.sign_provider_view_046e, tertiary from R.id.avatar_view_0564,
        // quaternary from R.id.text_email_0565 and quinary from R.id.text_name_0568. A type
        // mismatch throws ClassCastException, and a missing id leaves its field null.
        return new UserProfileViewBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, (ai.moises.scalaui.component.textview.ScalaUITextView) rootView.findViewById(R.id.sign_provider_view_046e), (ai.moises.ui.common.AvatarView) rootView.findViewById(R.id.avatar_view_0564), (ai.moises.scalaui.component.textview.ScalaUITextView) rootView.findViewById(R.id.text_email_0565), (androidx.appcompat.widget.AppCompatTextView) rootView.findViewById(R.id.text_name_0568));
    }
}
