/*
 * Builds a lookup from each WorkInfo.State ordinal to a case number: CANCELLED maps to 1,
 * SUCCEEDED to 2, and all other states stay 0.
 */
package ai.moises.service.worker;

import androidx.work.WorkInfo;

public abstract class WorkStateSwitchMap {
    // Maps work states to switch case indices.
    public static final int[] $SwitchMap$androidx$work$WorkInfo$State;

    static {
        // Sized to the enum's constant count at runtime; a missing constant's NoSuchFieldError is
        // caught, so only its slot stays 0.
        int[] map = new int[WorkInfo.State.values().length];
        try {
            map[WorkInfo.State.CANCELLED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[WorkInfo.State.SUCCEEDED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$work$WorkInfo$State = map;
    }
}
