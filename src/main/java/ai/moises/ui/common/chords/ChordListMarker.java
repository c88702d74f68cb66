package ai.moises.ui.common.chords;

/**
 * A marker interface with no members, so there is nothing to implement.
 */
public interface ChordListMarker {
}
