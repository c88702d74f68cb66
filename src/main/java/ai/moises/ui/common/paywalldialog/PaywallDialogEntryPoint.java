package ai.moises.ui.common.paywalldialog;

/**
 * Injector type of the paywall dialog; UiComponent implements it. It declares no members: nothing is
 * injected there.
 */
public interface PaywallDialogEntryPoint {
}
