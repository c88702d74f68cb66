/*
 * Listener type with no members; the thumb callbacks cast it to ObjectHolder before use.
 */
package ai.moises.ui.common.timeregionselector;

public interface TimeRegionInteractionListener {
}
