// View binding of res/layout/user_goals_fragment.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

/**
 * Binds a layout whose root is kept as a plain View and whose single looked-up child is the goals
 * RecyclerView.
 */
public final class UserGoalsFragmentBinding implements androidx.viewbinding.ViewBinding {
    private final View rootView;
    public final androidx.recyclerview.widget.RecyclerView goalsRecyclerView;

    /**
     * Private, so instances come only from inflate or bind.
     */
    private UserGoalsFragmentBinding(View rootView, androidx.recyclerview.widget.RecyclerView goalsRecyclerView) {
        this.rootView = rootView;
        this.goalsRecyclerView = goalsRecyclerView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attaching, leaving the root detached.
     */
    public static UserGoalsFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater uses parent only for the root's layout params. The root is added to parent just
     * when attachToParent is true, which then requires a non-null parent.
     */
    public static UserGoalsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.user_goals_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static UserGoalsFragmentBinding bind(View rootView) {
        // The root is not cast. The RecyclerView comes from R.id.goalsRecyclerView and is null if
        // that id is absent.
        return new UserGoalsFragmentBinding(rootView, (androidx.recyclerview.widget.RecyclerView) rootView.findViewById(R.id.goalsRecyclerView));
    }
}
