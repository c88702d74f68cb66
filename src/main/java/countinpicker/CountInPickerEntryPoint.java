package countinpicker;

/**
 * Injector type of the count-in picker; UiComponent implements it. It declares no members: nothing is
 * injected there.
 */
public interface CountInPickerEntryPoint {
}
