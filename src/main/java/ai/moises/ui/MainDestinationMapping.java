/*
 * Fills, once at class load, an array from MainDestination ordinal to case number: UserSign gives
 * 1, Welcome 2, SkillsAndGoals 3, and any other destination 0.
 */
package ai.moises.ui;

import ai.moises.ui.main.MainDestination;

/* Ordinal lookup table for switching over MainDestination. */
public abstract class MainDestinationMapping {
    public static final int[] $SwitchMap$ai$moises$ui$main$MainDestination;

    static {
        int[] is = new int[MainDestination.values().length];
        // The guards are per entry, so a constant missing at run time skips only its own
        // assignment and leaves the others set.
        try {
            is[MainDestination.UserSign.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[MainDestination.Welcome.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[MainDestination.SkillsAndGoals.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ai$moises$ui$main$MainDestination = is;
    }
}
