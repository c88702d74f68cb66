// View binding of res/layout/avatar_view.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

/**
 * Binds the root FrameLayout of avatar_view: a border view, a SkeletonLayout, the avatar image,
 * the alphatar text and a premium badge text.
 */
public final class AvatarViewBinding implements androidx.viewbinding.ViewBinding {
    private final android.widget.FrameLayout rootView;
    public final android.view.View avatarBorder;
    public final com.faltenreich.skeletonlayout.SkeletonLayout layout;
    public final android.widget.ImageView avatar;
    public final ai.moises.scalaui.component.textview.ScalaUITextView alphatar;
    public final ai.moises.scalaui.component.textview.ScalaUITextView premiumBadge;

    /**
     * Public, unlike ActivityMainBinding's constructor, so callers can also build it from views
     * they already hold.
     */
    public AvatarViewBinding(android.widget.FrameLayout rootView, android.view.View avatarBorder, com.faltenreich.skeletonlayout.SkeletonLayout layout, android.widget.ImageView avatar, ai.moises.scalaui.component.textview.ScalaUITextView alphatar, ai.moises.scalaui.component.textview.ScalaUITextView premiumBadge) {
        this.rootView = rootView;
        this.avatarBorder = avatarBorder;
        this.layout = layout;
        this.avatar = avatar;
        this.alphatar = alphatar;
        this.premiumBadge = premiumBadge;
    }

    @Override
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root's layout_* attributes give no layout params.
     */
    public static AvatarViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches directly, and the root is added to parent only when attachToParent
     * is true, which then needs a non-null parent.
     */
    public static AvatarViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.avatar_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Casts rootView to FrameLayout and each found view to its field type. avatarBorder needs no
     * cast because it is a plain View, and an id missing from the layout leaves its field null.
     */
    public static AvatarViewBinding bind(View rootView) {
        return new AvatarViewBinding((android.widget.FrameLayout) rootView, rootView.findViewById(R.id.avatarBorder), (com.faltenreich.skeletonlayout.SkeletonLayout) rootView.findViewById(R.id.layout), (android.widget.ImageView) rootView.findViewById(R.id.avatar), (ai.moises.scalaui.component.textview.ScalaUITextView) rootView.findViewById(R.id.alphatar), (ai.moises.scalaui.component.textview.ScalaUITextView) rootView.findViewById(R.id.premiumBadge));
    }
}
