// View binding of res/layout/goal_recycler_view_item.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

public final class GoalRecyclerViewItemBinding implements androidx.viewbinding.ViewBinding {
    private final View rootView;

    private GoalRecyclerViewItemBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static GoalRecyclerViewItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GoalRecyclerViewItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.goal_recycler_view_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GoalRecyclerViewItemBinding bind(View rootView) {
        return new GoalRecyclerViewItemBinding(rootView);
    }
}
