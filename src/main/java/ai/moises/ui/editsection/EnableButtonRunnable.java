/*
 * Runnable that turns a button back on when run; EditSectionsClickListener posts it 1000 ms after
 * disabling the button. Every index, including values outside 0 to 5, ends in setEnabled(true).
 */
package ai.moises.ui.editsection;

import androidx.appcompat.widget.AppCompatImageButton;

public final class EnableButtonRunnable implements Runnable {

    public final AppCompatImageButton button;
    public final int index;

    /**
     * index only picks a switch case and does not change the result.
     */
    public EnableButtonRunnable(AppCompatImageButton button, int index) {
        super();
        this.index = index;
        this.button = button;
    }

    @Override
    public void run() {
        switch (this.index) {
            case 0: {
                this.button.setEnabled(true);
                return;
            }
            case 1: {
                this.button.setEnabled(true);
                return;
            }
            case 2: {
                this.button.setEnabled(true);
                return;
            }
            case 3: {
                this.button.setEnabled(true);
                return;
            }
            case 4: {
                this.button.setEnabled(true);
                return;
            }
            case 5: {
                this.button.setEnabled(true);
                return;
            }
            default: {
                this.button.setEnabled(true);
                return;
            }
        }
    }
}
