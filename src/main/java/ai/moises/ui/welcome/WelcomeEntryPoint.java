package ai.moises.ui.welcome;

/**
 * Injector type of the welcome screen; UiComponent implements it. It declares no members: nothing is
 * injected there.
 */
public interface WelcomeEntryPoint {
}
