/*
 * Touch listener that consumes every touch on its view while the selector allows seeking, and lets
 * touches pass otherwise.
 */
package ai.moises.ui.common.timeregionselector;

import android.view.MotionEvent;
import android.view.View;

public final class TimeRegionTouchListener implements View.OnTouchListener {
    public final TimeRegionSelectorView selectorView;

    public TimeRegionTouchListener(TimeRegionSelectorView selectorView) {
        this.selectorView = selectorView;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent event) {
        // Returning true tells Android the event was handled, so the view's own touch handling
        // does not receive it.
        return this.selectorView.getCanSeek();
    }
}
