/*
 * Handles child added and removed events for a view hierarchy in one of two modes picked by the
 * int type. In mode 0 it reports the parent's current child count through the target, which is
 * cast to a producer scope. In any other mode the target must be a CoordinatorLayout, and each
 * event is forwarded to the listener held in that layout's field A.
 */
package ai.moises.extension;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class HierarchyChangeDispatcher implements ViewGroup.OnHierarchyChangeListener {
    /**
     * 0 selects the child-count mode; every other value selects the CoordinatorLayout mode.
     */
    public final int type;
    /**
     * Its runtime class must match the mode, or the cast in the callbacks throws
     * ClassCastException.
     */
    public final Object target;

    public HierarchyChangeDispatcher(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void onChildViewAdded(View view, View view2) {
        switch (this.type) {
            case 0:
                // Report the parent's child count to the channel
                ViewGroup viewGroup = null;
                if (view instanceof ViewGroup) {
                    viewGroup = (ViewGroup) view;
                }
                // A parent that is not a ViewGroup reports 0; a ViewGroup holding 3 children
                // reports 3.
                Integer childCount = viewGroup != null ? viewGroup.getChildCount() : 0;
                ((kotlinx.coroutines.channels.g) ((kotlinx.coroutines.channels.ProducerScope) this.target)).n(childCount);
                return;
            default:
                // Forward to the listener set on the CoordinatorLayout
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.target;
                // If no listener is stored, the event is dropped without error.
                ViewGroup.OnHierarchyChangeListener listener = coordinatorLayout.A;
                if (listener != null) {
                    listener.onChildViewAdded(view, view2);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onChildViewRemoved(View view, View view2) {
        switch (this.type) {
            case 0:
                ViewGroup viewGroup = null;
                if (view instanceof ViewGroup) {
                    viewGroup = (ViewGroup) view;
                }
                // The count is read inside the removal callback, with the same fallback of 0 for a
                // parent that is not a ViewGroup.
                Integer childCount = viewGroup != null ? viewGroup.getChildCount() : 0;
                ((kotlinx.coroutines.channels.g) ((kotlinx.coroutines.channels.ProducerScope) this.target)).n(childCount);
                return;
            default:
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.target;
                // p(2) runs before the forwarded callback, so the layout handles the removal
                // before its listener sees it.
                coordinatorLayout.p(2);
                ViewGroup.OnHierarchyChangeListener listener = coordinatorLayout.A;
                if (listener != null) {
                    listener.onChildViewRemoved(view, view2);
                    return;
                }
                return;
        }
    }
}
