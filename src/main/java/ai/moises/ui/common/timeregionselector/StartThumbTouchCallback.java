package ai.moises.ui.common.timeregionselector;

import ai.moises.utils.SwipeCallback;

import app.util2.ObjectHolder;

/**
 * Despite the name, this callback drives the end thumb: touching, dragging and moving all act on
 * endThumb.
 */
public final class StartThumbTouchCallback extends SwipeCallback {

    public final TimeRegionSelectorView selectorView;

    public StartThumbTouchCallback(TimeRegionSelectorView selectorView) {
        this.selectorView = selectorView;
    }

    @Override
    public final void onDragFinished() {
        TimeRegionInteractionListener listener;
        this.selectorView.startDragMoved = false;
        this.selectorView.updateDraggingState();
        listener = this.selectorView.getInteractionListener();
        if (listener != null) {
            ((ObjectHolder) listener).seekTrimPosition(this.selectorView.endTimeMs - 3000L);
        }
    }

    @Override
    public final void onDraggingChanged(boolean isDragging) {
        ((TimeThumbView) this.selectorView.binding.endThumb).setIsTouching(isDragging);
        this.selectorView.endDragging = isDragging;
        TimeRegionSelectorView.notifyDraggingState(this.selectorView);
        this.selectorView.performHapticFeedback(1);
    }

    @Override
    public final void onDragMoved(float deltaX) {
        // Moves of 2 or less in either direction are ignored.
        if (Math.abs(deltaX) > 2f) {
            selectorView.dragEndThumb(deltaX);
        }
    }
}
