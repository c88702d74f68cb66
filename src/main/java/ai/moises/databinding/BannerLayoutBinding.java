// View binding of res/layout/view_0128.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

/**
 * Binds the view_0128 layout: a root ConstraintLayout with action, description and title text
 * views, a close button image and an icon image.
 */
public final class BannerLayoutBinding implements androidx.viewbinding.ViewBinding {
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    public final ai.moises.scalaui.component.textview.ScalaUITextView action;
    public final androidx.appcompat.widget.AppCompatImageView closeButton;
    public final ai.moises.scalaui.component.textview.ScalaUITextView description;
    public final androidx.appcompat.widget.AppCompatImageView icon;
    public final ai.moises.scalaui.component.textview.ScalaUITextView title;

    /**
     * Public, so the binding can also be built from existing views.
     */
    public BannerLayoutBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, ai.moises.scalaui.component.textview.ScalaUITextView action, androidx.appcompat.widget.AppCompatImageView closeButton, ai.moises.scalaui.component.textview.ScalaUITextView description, androidx.appcompat.widget.AppCompatImageView icon, ai.moises.scalaui.component.textview.ScalaUITextView title) {
        this.rootView = rootView;
        this.action = action;
        this.closeButton = closeButton;
        this.description = description;
        this.icon = icon;
        this.title = title;
    }

    /**
     * Returns the root as ConstraintLayout, narrowing ViewBinding's View.
     */
    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): no parent and no attach.
     */
    public static BannerLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent, if given, only supplies layout params during inflation. The root is added to it
     * afterwards when attachToParent is true, so parent must then be non-null.
     */
    public static BannerLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_0128, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Field names differ from the ids they are found by: action comes from R.id.action_0035 and
     * closeButton from R.id.close_button_00f4, so renaming an id means changing this lookup. A
     * missing id leaves its field null, and a wrong view type throws ClassCastException.
     */
    public static BannerLayoutBinding bind(View rootView) {
        return new BannerLayoutBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, (ai.moises.scalaui.component.textview.ScalaUITextView) rootView.findViewById(R.id.action_0035), (androidx.appcompat.widget.AppCompatImageView) rootView.findViewById(R.id.close_button_00f4), (ai.moises.scalaui.component.textview.ScalaUITextView) rootView.findViewById(R.id.description_text_015d), (androidx.appcompat.widget.AppCompatImageView) rootView.findViewById(R.id.icon_view_0274), (ai.moises.scalaui.component.textview.ScalaUITextView) rootView.findViewById(R.id.title_051c));
    }
}
