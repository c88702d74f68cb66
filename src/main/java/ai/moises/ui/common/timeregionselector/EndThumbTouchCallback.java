package ai.moises.ui.common.timeregionselector;

import ai.moises.ui.trimselector.TrimSelectorFragment;

import ai.moises.utils.SwipeCallback;

import app.util2.ObjectHolder;

/**
 * Despite the name, this callback drives the start thumb. It seeks and relabels at startTimeMs
 * when a drag ends.
 */
public final class EndThumbTouchCallback extends SwipeCallback {

    public final TimeRegionSelectorView selectorView;

    public EndThumbTouchCallback(TimeRegionSelectorView selectorView) {
        this.selectorView = selectorView;
    }

    @Override
    public final void onDragFinished() {
        this.selectorView.startDragging = false;
        this.selectorView.updateDraggingState();
        TimeRegionInteractionListener listener = this.selectorView.getInteractionListener();
        if (listener != null) {
            ((ObjectHolder) listener).seekTrimPosition(this.selectorView.startTimeMs);
        }
        TimeRegionInteractionListener listener2 = this.selectorView.getInteractionListener();
        if (listener2 != null) {
            ((TrimSelectorFragment) ((ObjectHolder) listener2).target).updateTimeLabel(this.selectorView.startTimeMs);
        }
    }

    @Override
    public final void onDraggingChanged(boolean isDragging) {
        ((TimeThumbView) this.selectorView.binding.startThumb).setIsTouching(isDragging);
        this.selectorView.endDragMoved = isDragging;
        TimeRegionSelectorView.notifyDraggingState(this.selectorView);
        this.selectorView.performHapticFeedback(1);
    }


    @Override
    public final void onDragMoved(float deltaX) {
        // Moves of 2 or less in either direction are ignored.
        if (Math.abs(deltaX) > 2f) {
            selectorView.dragStartThumb(deltaX);
        }
    }
}
