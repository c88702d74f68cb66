package ai.moises.ui.home.adapters;

import android.widget.FrameLayout;

/**
 * Enables a layout when run.
 */
public final class LayoutEnabler implements Runnable {

    public final int index;
    /**
     * Must be non-null; run dereferences it without a check.
     */
    public final FrameLayout layout;

    /**
     * Constructs an object of this class.
     *
     * @param layout layout that will be enabled
     */
    public LayoutEnabler(FrameLayout layout, int index) {
        this.index = index;
        this.layout = layout;
    }

    @Override
    public final void run() {
        // Every index, including negative or unlisted values, ends in setEnabled(true), so the
        // index never changes the outcome.
        switch (this.index) {
            case 0:
                this.layout.setEnabled(true);
                return;
            case 1:
                this.layout.setEnabled(true);
                return;
            default:
                this.layout.setEnabled(true);
                return;
        }
    }

}
