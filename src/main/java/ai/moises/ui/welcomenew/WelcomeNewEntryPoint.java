package ai.moises.ui.welcomenew;

/**
 * Injector type of the new welcome screen; UiComponent implements it. It declares no members: nothing is
 * injected there.
 */
public interface WelcomeNewEntryPoint {
}
