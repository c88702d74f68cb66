/*
 * Fills, once at class load, an array indexed by AddingSource ordinal in which Library maps to 1
 * and every other constant to 0.
 */
package ai.moises.tracker.playlisttracker;

/* Ordinal lookup table for switching over PlaylistTracker.AddingSource. */
public abstract class PlaylistTrackerSwitchMap {
    public static final int[] $SwitchMap$ai$moises$tracker$playlisttracker$PlaylistTracker$AddingSource;

    static {
        int[] is = new int[PlaylistTracker.AddingSource.values().length];
        // A NoSuchFieldError for a missing Library constant is swallowed, leaving all entries 0.
        try {
            is[PlaylistTracker.AddingSource.Library.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ai$moises$tracker$playlisttracker$PlaylistTracker$AddingSource = is;
    }
}
