/*
 * Re-enables a stored image view when run, so it can be posted to turn the view back on after a
 * delay.
 */
package ai.moises.ui.notificationsettings;

import androidx.appcompat.widget.AppCompatImageView;

public final class NotificationSettingsEnableRunnable implements Runnable {
    public final AppCompatImageView imageView;

    public NotificationSettingsEnableRunnable(AppCompatImageView imageView) {
        this.imageView = imageView;
    }

    public final void run() {
        this.imageView.setEnabled(true);
    }
}
