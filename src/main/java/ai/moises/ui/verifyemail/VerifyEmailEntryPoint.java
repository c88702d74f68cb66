package ai.moises.ui.verifyemail;

/**
 * Injector type of the verify-email screen; UiComponent implements it. It declares no members: nothing is
 * injected there.
 */
public interface VerifyEmailEntryPoint {
}
