package ai.moises.ui.common.paywalldialog;

/**
 * Injector type of the paywall dialog; UiComponent implements it. It declares no members: the dialog
 * takes its factory from the component's provider5 in onAttach.
 */
public interface PaywallDialogEntryPoint {
}
