/*
 * Routes a pre-draw callback by type: type 0 refreshes the blur of a BlurViewImpl, and any other
 * type calls p with 0 on a CoordinatorLayout. The target must match the type, or the cast throws a
 * ClassCastException.
 */
package blur.core;

import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Type 0 updates a BlurViewImpl, any other type notifies a CoordinatorLayout.
 */
public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final Object target;
    public final int type;

    public PreDrawListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean onPreDraw() {
        switch (type) {
            case 0: {
                final BlurViewImpl impl = (BlurViewImpl) target;
                impl.updateBlur();
                break;
            }
            default: {
                final CoordinatorLayout layout = ((CoordinatorLayout) target);
                layout.p(0);
                break;
            }
        }
        // Returning true lets the frame go on drawing.
        return true;
    }
}
