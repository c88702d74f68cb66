/*
 * Runnable that sets its AppCompatImageView enabled when run. The type switch has nine numbered
 * cases and a default, and every branch calls setEnabled(true), so the result is the same for any
 * type.
 */
package ai.moises.ui.basedialogfragment;

import androidx.appcompat.widget.AppCompatImageView;

public final class ImageViewEnableRunnable implements Runnable {

    /**
     * Only chooses a switch branch; no value changes what run does.
     */
    public final int type;
    /**
     * Holds a strong reference, so the view stays reachable for as long as this runnable does.
     */
    public final AppCompatImageView view;

    public ImageViewEnableRunnable(AppCompatImageView appCompatImageView, int i) {
        this.view = appCompatImageView;
        this.type = i;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                this.view.setEnabled(true);
                return;
            case 1:
                this.view.setEnabled(true);
                return;
            case 2:
                this.view.setEnabled(true);
                return;
            case 3:
                this.view.setEnabled(true);
                return;
            case 4:
                this.view.setEnabled(true);
                return;
            case 5:
                this.view.setEnabled(true);
                return;
            case 6:
                this.view.setEnabled(true);
                return;
            case 7:
                this.view.setEnabled(true);
                return;
            case 8:
                this.view.setEnabled(true);
                return;
            // Negative values and values above 8 land here and also enable the view.
            default:
                this.view.setEnabled(true);
                return;
        }
    }
}
