package ai.moises.ui.countinselector;

/**
 * Marker interface with no members, used only as a cast target: the component that injects
 * CountInSelectorFragment implements it.
 */
public interface CountInSelectorEntryPoint {
}
