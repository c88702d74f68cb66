/*
 * Runnable that sets its button enabled when run; both branches of the type switch do the same
 * thing.
 */
package ai.moises.ui.accountinfo;

import ai.moises.scalaui.component.button.ScalaUIButton;

public final class ButtonEnableRunnable implements Runnable {

    /**
     * Any int is accepted, and every value ends in setEnabled(true).
     */
    public final int type;
    public final ScalaUIButton button;

    public ButtonEnableRunnable(ScalaUIButton button, int i) {
        this.button = button;
        this.type = i;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                this.button.setEnabled(true);
                return;
            default:
                this.button.setEnabled(true);
                return;
        }
    }
}
