package ai.moises.ui.common.chords;

/**
 * Host of a ChordsView: it moves playback when a chord is picked.
 */
public interface ChordListMarker {
    /** Moves playback to the given time in milliseconds. */
    void seekBy(long time);
}
