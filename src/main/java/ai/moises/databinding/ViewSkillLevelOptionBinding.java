// View binding of res/layout/view_skill_level_option.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

/**
 * Typed handles to view_skill_level_option: a LinearLayout root with a title and a subtitle text
 * view.
 */
public final class ViewSkillLevelOptionBinding implements androidx.viewbinding.ViewBinding {
    private final android.widget.LinearLayout rootView;
    public final ai.moises.scalaui.component.textview.ScalaUITextView subtitleView;
    public final ai.moises.scalaui.component.textview.ScalaUITextView titleView;

    /**
     * Takes subtitleView before titleView; both share a type, so swapping the arguments compiles
     * but binds the wrong views.
     */
    public ViewSkillLevelOptionBinding(android.widget.LinearLayout rootView, ai.moises.scalaui.component.textview.ScalaUITextView subtitleView, ai.moises.scalaui.component.textview.ScalaUITextView titleView) {
        this.rootView = rootView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached with no parent; the caller adds getRoot() to a hierarchy.
     */
    public static ViewSkillLevelOptionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only provides layout params while inflating; addView attaches the root when
     * attachToParent is true, which requires a non-null parent.
     */
    public static ViewSkillLevelOptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_skill_level_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The arguments follow the constructor's order, subtitleView then titleView; a root that is
     * not a LinearLayout throws ClassCastException.
     */
    public static ViewSkillLevelOptionBinding bind(View rootView) {
        return new ViewSkillLevelOptionBinding((android.widget.LinearLayout) rootView, (ai.moises.scalaui.component.textview.ScalaUITextView) rootView.findViewById(R.id.subtitleView), (ai.moises.scalaui.component.textview.ScalaUITextView) rootView.findViewById(R.id.titleView));
    }
}
