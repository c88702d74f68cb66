/*
 * Drag listener for the other trim thumb of TimeRegionSelectorView. It sets the thumb's touching
 * flag and gives haptic feedback on state changes, moves the thumb on drags past the threshold,
 * and seeks playback when a drag ends, without updating a time label.
 */
package ai.moises.ui.common.timeregionselector;

import ai.moises.utils.DragEventListener;

import android.view.HapticFeedbackConstants;

import app.util2.ObjectHolder;

/**
 * Despite the name, this callback drives the end thumb: touching, dragging and moving all act on
 * endThumb. TimeRegionSelectorView installs it on the end thumb.
 */
public final class StartThumbTouchCallback implements DragEventListener {

    public final TimeRegionSelectorView selectorView;

    public StartThumbTouchCallback(TimeRegionSelectorView selectorView) {
        this.selectorView = selectorView;
    }

    @Override
    public final void onDragEnd() {
        TimeRegionInteractionListener listener;
        // Clearing the flag before updateDraggingState lets the view recompute its dragging state
        // without this thumb.
        this.selectorView.finalTrimDragging = false;
        this.selectorView.updateDraggingState();
        listener = this.selectorView.getInteractionListener();
        // Seeks 3000 before the end time, so an end of 10000 seeks to 7000; an end time under 3000
        // passes a negative position.
        if (listener != null) {
            ((ObjectHolder) listener).seekTrimPosition(this.selectorView.getEndTime() - 3000L);
        }
    }

    @Override
    public final void onDragStateChanged(boolean isDragging) {
        this.selectorView.getBinding().endThumb.setIsTouching(isDragging);
        this.selectorView.endThumbTouching = isDragging;
        this.selectorView.notifyDraggingState();
        this.selectorView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
    }

    @Override
    public final void onDrag(float deltaX) {
        // Deltas of magnitude 2 or less are ignored, so a delta of 2 moves nothing while 2.5
        // reaches dragFinalThumb.
        if (Math.abs(deltaX) > 2f) {
            selectorView.dragFinalThumb(deltaX);
        }
    }

    /**
     * Flings and single taps need no action for this thumb.
     */
    @Override
    public final void onDragFling(float velocityX) {
    }

    @Override
    public final void onSingleTap() {
    }
}
