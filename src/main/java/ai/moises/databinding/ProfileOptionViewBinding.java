// View binding of res/layout/profile_option_view_014d.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

/**
 * Binds the profile_option_view_014d root ConstraintLayout to an icon, a title, a badge view and
 * two SkeletonLayouts.
 */
public final class ProfileOptionViewBinding implements androidx.viewbinding.ViewBinding {
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    /**
     * skeletonSecondary and skeletonPrimary are both SkeletonLayout, each found by its own id in
     * bind.
     */
    public final com.faltenreich.skeletonlayout.SkeletonLayout skeletonSecondary;
    public final ai.moises.ui.common.badgedimageview.BadgeView badge;
    public final androidx.appcompat.widget.AppCompatImageView icon;
    public final ai.moises.scalaui.component.textview.ScalaUITextView title;
    public final com.faltenreich.skeletonlayout.SkeletonLayout skeletonPrimary;

    /**
     * Public, so callers may build an instance from views they found; skeletonSecondary comes
     * first and skeletonPrimary last, and since both share a type, swapping them in a call
     * compiles but crosses the fields.
     */
    public ProfileOptionViewBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, com.faltenreich.skeletonlayout.SkeletonLayout skeletonSecondary, ai.moises.ui.common.badgedimageview.BadgeView badge, androidx.appcompat.widget.AppCompatImageView icon, ai.moises.scalaui.component.textview.ScalaUITextView title, com.faltenreich.skeletonlayout.SkeletonLayout skeletonPrimary) {
        this.rootView = rootView;
        this.skeletonSecondary = skeletonSecondary;
        this.badge = badge;
        this.icon = icon;
        this.title = title;
        this.skeletonPrimary = skeletonPrimary;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    public static ProfileOptionViewBinding inflate(LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the caller adds the root where it
        // belongs.
        return inflate(inflater, null, false);
    }

    public static ProfileOptionViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind always receives this layout's own ConstraintLayout root,
        // not the parent.
        View root = inflater.inflate(R.layout.profile_option_view_014d, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true; a null parent then throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProfileOptionViewBinding bind(View rootView) {
        // Field names differ from the ids they come from: skeletonSecondary from
        // skeleton_secondary_027a, badge from badge_0368, icon from icon_view_038b, title from
        // title_view_038c and skeletonPrimary from skeleton_primary_0475, so renaming an id means
        // editing this lookup; an absent id leaves its field null.
        return new ProfileOptionViewBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, (com.faltenreich.skeletonlayout.SkeletonLayout) rootView.findViewById(R.id.skeleton_secondary_027a), (ai.moises.ui.common.badgedimageview.BadgeView) rootView.findViewById(R.id.badge_0368), (androidx.appcompat.widget.AppCompatImageView) rootView.findViewById(R.id.icon_view_038b), (ai.moises.scalaui.component.textview.ScalaUITextView) rootView.findViewById(R.id.title_view_038c), (com.faltenreich.skeletonlayout.SkeletonLayout) rootView.findViewById(R.id.skeleton_primary_0475));
    }
}
