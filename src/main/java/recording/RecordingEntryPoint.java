package recording;

/**
 * Injector type of the recording screen; UiComponent implements it. It declares no members: nothing is
 * injected there.
 */
public interface RecordingEntryPoint {
}
