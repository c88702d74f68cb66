/*
 * Drag listener that passes touch gestures on one trim thumb to its TimeRegionSelectorView. Touch
 * state changes set the thumb's touching flag, notify the view and give haptic feedback. Drags
 * above a small threshold move the thumb, and a finished drag seeks to the start time and relabels
 * it through the interaction listener.
 */
package ai.moises.ui.common.timeregionselector;

import ai.moises.ui.trimselector.TrimSelectorFragment;

import ai.moises.utils.DragEventListener;

import android.view.HapticFeedbackConstants;

import app.util2.ObjectHolder;

/**
 * Despite the name, this callback drives the start thumb (TimeRegionSelectorView installs it
 * there). It seeks and relabels at the start time when a drag ends.
 */
public final class EndThumbTouchCallback implements DragEventListener {

    public final TimeRegionSelectorView selectorView;

    public EndThumbTouchCallback(TimeRegionSelectorView selectorView) {
        this.selectorView = selectorView;
    }

    @Override
    public final void onDragEnd() {
        // Clearing the flag before updateDraggingState lets the view recompute its dragging state
        // without this thumb.
        this.selectorView.startTrimDragging = false;
        this.selectorView.updateDraggingState();
        TimeRegionInteractionListener listener = this.selectorView.getInteractionListener();
        // Nothing is seeked when no interaction listener is set; the cast requires the listener to
        // be an ObjectHolder.
        if (listener != null) {
            ((ObjectHolder) listener).seekTrimPosition(this.selectorView.getStartTime());
        }
        TimeRegionInteractionListener listener2 = this.selectorView.getInteractionListener();
        // The listener is read again and checked on its own, and its held value must be a
        // TrimSelectorFragment, or the cast throws ClassCastException.
        if (listener2 != null) {
            ((TrimSelectorFragment) ((ObjectHolder) listener2).getValue()).updateTimeLabel(this.selectorView.getStartTime());
        }
    }

    @Override
    public final void onDragStateChanged(boolean isDragging) {
        this.selectorView.getBinding().startThumb.setIsTouching(isDragging);
        this.selectorView.startThumbTouching = isDragging;
        this.selectorView.notifyDraggingState();
        // Feedback fires on both touch down and release, because this runs for every state change.
        this.selectorView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
    }


    @Override
    public final void onDrag(float deltaX) {
        // Deltas of magnitude 2 or less are ignored, so a delta of 1.5 moves nothing while -3
        // reaches dragStartThumb.
        if (Math.abs(deltaX) > 2f) {
            selectorView.dragStartThumb(deltaX);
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
