package ai.moises.ui.countin;

/**
 * Marker interface with no members: the UI component implements it, as the entry point of this
 * screen's injection.
 */
public interface CountInEntryPoint {
}
