/*
 * Empty interface that the local-settings base casts its Hilt component to during attach.
 */
package ai.moises.ui.localsettingsdialog;

public interface LocalSettingsDialogFragmentComponent {
}
