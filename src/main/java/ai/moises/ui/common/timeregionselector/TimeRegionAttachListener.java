/*
 * One-shot attach listener: when a selector view is attached, it copies the peer view's end or
 * start time onto the matching thumb. The action code picks which one, 0 for the end thumb and any
 * other code for the start thumb.
 */
package ai.moises.ui.common.timeregionselector;

import android.view.View;

public final class TimeRegionAttachListener implements View.OnAttachStateChangeListener {
    public final int action;
    public final TimeRegionSelectorView peerSelectorView;

    public final TimeRegionSelectorView selectorView;

    public TimeRegionAttachListener(TimeRegionSelectorView selectorView, TimeRegionSelectorView peerSelectorView, int action) {
        super();
        this.action = action;
        this.selectorView = selectorView;
        this.peerSelectorView = peerSelectorView;
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(View view) {
        switch (this.action) {
            case 0:
                // Removing itself first makes the listener act only on the first attach; it is
                // removed from selectorView, so it must have been registered there.
                this.selectorView.removeOnAttachStateChangeListener(this);
                this.peerSelectorView.getBinding().endThumb.setTime(this.peerSelectorView.getEndTime());
                return;
            default:
                this.selectorView.removeOnAttachStateChangeListener(this);
                this.peerSelectorView.getBinding().startThumb.setTime(this.peerSelectorView.getStartTime());
                return;
        }
    }

    /**
     * Detaching needs no action.
     */
    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View view) {
    }
}
