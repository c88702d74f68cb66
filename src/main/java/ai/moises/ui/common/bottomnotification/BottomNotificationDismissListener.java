/*
 * Declares a single callback invoked when a bottom notification is dismissed.
 */
package ai.moises.ui.common.bottomnotification;

public interface BottomNotificationDismissListener {
   void onDismiss();
}
