/*
 * Runnable that applies a stored float to a TimeRegionSelectorView, with the action code selecting
 * the operation: 0 applies the start trim, 1 updates the end trim, 2 reveals the end thumb, and
 * any other value reveals the start thumb.
 */
package ai.moises.ui.common.timeregionselector;

public final class TimeRegionActionRunnable implements Runnable {
    public final int action;

    public final TimeRegionSelectorView selectorView;
    public final float value;

    public TimeRegionActionRunnable(TimeRegionSelectorView selectorView, float value, int action) {
        this.action = action;
        this.selectorView = selectorView;
        this.value = value;
    }

    @Override 
    public final void run() {
        // Codes outside 0 to 2, such as 3 or -1, fall through to revealStartThumb.
        int i = this.action;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    TimeRegionSelectorView.revealStartThumb(this.selectorView, this.value);
                } else {
                    TimeRegionSelectorView.revealEndThumb(this.selectorView, this.value);
                }
            } else {
                TimeRegionSelectorView.updateEndTrim(this.selectorView, this.value);
            }
        } else {
            TimeRegionSelectorView.applyStartTrim(this.selectorView, this.value);
        }
    }
}
