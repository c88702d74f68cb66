package ai.moises.ui.userreauth;

/**
 * Injector type of the re-authentication screen; UiComponent implements it. It declares no members: nothing is
 * injected there.
 */
public interface UserReauthEntryPoint {
}
