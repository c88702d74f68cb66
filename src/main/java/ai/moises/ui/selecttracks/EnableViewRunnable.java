/*
 * Re-enables the image view it holds when run; CloseFragmentClickListener posts it with a
 * one-second delay after disabling that view.
 */
package ai.moises.ui.selecttracks;

import androidx.appcompat.widget.AppCompatImageView;

public final class EnableViewRunnable implements Runnable {
    public final AppCompatImageView imageView;

    public EnableViewRunnable(AppCompatImageView appCompatImageView) {
        this.imageView = appCompatImageView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.imageView.setEnabled(true);
    }
}
