// View binding of res/layout/component_tasks_loading_list.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

/**
 * Wraps a layout whose root is typed as a plain View and contains a NoScrollableRecyclerView. The
 * inflate overloads create it from R.layout.component_tasks_loading_list, and bind looks up the
 * recycler.
 */
public final class ComponentTasksLoadingListBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Typed as View, so getRoot offers no layout-specific API, and bind needs no cast for it.
     */
    private final android.view.View rootView;
    public final ai.moises.ui.common.NoScrollableRecyclerView recycler;

    public ComponentTasksLoadingListBinding(android.view.View rootView, ai.moises.ui.common.NoScrollableRecyclerView recycler) {
        this.rootView = rootView;
        this.recycler = recycler;
    }

    @Override
    public android.view.View getRoot() {
        return rootView;
    }

    public static ComponentTasksLoadingListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ComponentTasksLoadingListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent is passed only for layout params; the explicit addView below attaches the root
        // when requested.
        View root = inflater.inflate(R.layout.component_tasks_loading_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ComponentTasksLoadingListBinding bind(View rootView) {
        // Any View is accepted as root; only the recycler is cast, and it is null when no view
        // with id recycler exists.
        return new ComponentTasksLoadingListBinding(rootView, (ai.moises.ui.common.NoScrollableRecyclerView) rootView.findViewById(R.id.recycler));
    }
}
