/*
 * Declares a single callback invoked when a notification times out.
 */
package ai.moises.ui.common.bottomnotification;

public interface NotificationTimeoutListener {
   void onTimeout();
}
