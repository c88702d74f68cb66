/*
 * Runnable that sets its ConstraintLayout enabled when run; both branches of the type switch do
 * the same thing.
 */
package ai.moises.ui.accountinfo;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class LayoutEnableRunnable implements Runnable {

    /**
     * Any int is accepted, and every value ends in setEnabled(true).
     */
    public final int type;
    public final ConstraintLayout layout;

    public LayoutEnableRunnable(ConstraintLayout layout, int i) {
        this.layout = layout;
        this.type = i;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                this.layout.setEnabled(true);
                return;
            default:
                this.layout.setEnabled(true);
                return;
        }
    }
}
