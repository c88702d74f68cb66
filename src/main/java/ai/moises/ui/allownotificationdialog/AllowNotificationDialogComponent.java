/*
 * Empty interface; AllowNotificationDialogHiltBase casts its generated component to this type in
 * onAttach.
 */
package ai.moises.ui.allownotificationdialog;

public interface AllowNotificationDialogComponent {
}
