/*
 * Empty base type shared by the chord list's entries, such as LockStyle.
 */
package ai.moises.ui.common.chords;

public abstract class ChordListItem {
}
