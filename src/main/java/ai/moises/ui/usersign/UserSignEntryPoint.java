package ai.moises.ui.usersign;

/**
 * Injector type of the sign-in dialog; UiComponent implements it. It declares no members: nothing is
 * injected there.
 */
public interface UserSignEntryPoint {
}
