// View binding of res/layout/goal_item_selector.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

/**
 * Binds a goal_item_selector tree: a ConstraintLayout root holding one ScalaUITextView named
 * title. inflate reads that resource, whose name does not follow the class name.
 */
public final class GoalRecyclerViewItemBinding implements androidx.viewbinding.ViewBinding {
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    public final ai.moises.scalaui.component.textview.ScalaUITextView title;

    private GoalRecyclerViewItemBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, ai.moises.scalaui.component.textview.ScalaUITextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent and does not attach, so the root's layout_ attributes are not applied until
     * some container adds it.
     */
    public static GoalRecyclerViewItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached to get the root itself, then adds it to parent only when attachToParent is
     * true, which needs parent to be non-null.
     */
    public static GoalRecyclerViewItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.goal_item_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws ClassCastException if the root is not a ConstraintLayout or title is not a
     * ScalaUITextView. A missing title id gives a null field.
     */
    public static GoalRecyclerViewItemBinding bind(View rootView) {
        return new GoalRecyclerViewItemBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, (ai.moises.scalaui.component.textview.ScalaUITextView) rootView.findViewById(R.id.title));
    }
}
