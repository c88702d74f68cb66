// View binding of res/layout/steps_list_view_015e.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

/**
 * The root is kept as a plain View because bind applies no cast to it, so any root type is
 * accepted; the only child looked up is a RecyclerView.
 */
public final class StepsListViewBinding implements androidx.viewbinding.ViewBinding {
    private final android.view.View rootView;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public StepsListViewBinding(android.view.View rootView, androidx.recyclerview.widget.RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public android.view.View getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attaching, so the caller must place getRoot() in a tree.
     */
    public static StepsListViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent to the inflater with attach false gives the root layout params suited to
     * parent. addView runs only when attachToParent is true, and parent must then be non-null.
     */
    public static StepsListViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.steps_list_view_015e, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static StepsListViewBinding bind(View rootView) {
        // The RecyclerView comes from R.id.recycler_view_0405 and is null if no view has that id.
        return new StepsListViewBinding(rootView, (androidx.recyclerview.widget.RecyclerView) rootView.findViewById(R.id.recycler_view_0405));
    }
}
