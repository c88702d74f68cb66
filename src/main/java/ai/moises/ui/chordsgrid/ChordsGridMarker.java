/*
 * Declares an empty interface with no members, giving only a type.
 */
package ai.moises.ui.chordsgrid;

public interface ChordsGridMarker {
}
