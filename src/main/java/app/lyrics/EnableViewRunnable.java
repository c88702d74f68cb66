/*
 * Runnable that re-enables its view when run. DebouncedClickListener posts it with a one-second
 * delay to end its click lockout.
 */
package app.lyrics;

import android.view.View;

public final class EnableViewRunnable implements Runnable {
    public final int action;
    public final View view;

    public EnableViewRunnable(int action, View view) {
        this.action = action;
        this.view = view;
    }

    @Override
    public final void run() {
        // Every action value, including values outside 0 to 6, takes the same setEnabled(true)
        // path, so the action number does not change behaviour.
        switch (this.action) {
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
            default:
                this.view.setEnabled(true);
                return;
        }
    }
}
