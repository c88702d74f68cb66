/*
 * Runnable that sets the button it holds back to enabled each time run is called.
 */
package ai.moises.ui.profile;

import ai.moises.scalaui.component.button.ScalaUIButton;

public final class EnableButtonRunnable implements Runnable {
    public final ScalaUIButton button;

    public EnableButtonRunnable(ScalaUIButton button) {
        this.button = button;
    }

    @Override
    public final void run() {
        button.setEnabled(true);
    }
}
