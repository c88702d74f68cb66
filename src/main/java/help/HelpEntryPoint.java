package help;

/**
 * Injector type of the help screen; UiComponent implements it. It declares no members: nothing is
 * injected there.
 */
public interface HelpEntryPoint {
}
