package ai.moises.ui.common.leaveconfirmationdialog;

/**
 * Injector type of the leave confirmation dialog; UiComponent implements it. It declares no members: nothing is
 * injected there.
 */
public interface LeaveConfirmationDialogEntryPoint {
}
