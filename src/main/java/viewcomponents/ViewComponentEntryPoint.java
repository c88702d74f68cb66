package viewcomponents;

/**
 * Injector type of the views; UiComponent implements it. It declares no members: nothing is
 * injected there.
 */
public interface ViewComponentEntryPoint {
}
