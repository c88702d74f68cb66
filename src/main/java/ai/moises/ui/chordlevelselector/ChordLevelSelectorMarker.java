/*
 * Declares an empty interface with no members, so it carries only a type and no behavior.
 */
package ai.moises.ui.chordlevelselector;

public interface ChordLevelSelectorMarker {
}
