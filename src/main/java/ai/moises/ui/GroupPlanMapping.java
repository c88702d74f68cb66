/*
 * Fills, at class load, an array from Group.Plan ordinal to case number: Pro gives 1, Premium 2,
 * and any other plan 0.
 */
package ai.moises.ui;

import ai.moises.data.model.Group;

/* Ordinal lookup table for switching over Group.Plan. */
public abstract class GroupPlanMapping {
    public static final int[] $SwitchMap$ai$moises$data$model$Group$Plan;

    static {
        int[] is = new int[Group.Plan.values().length];
        // Each entry has its own guard, so one missing constant skips only its own assignment.
        try {
            is[Group.Plan.Pro.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[Group.Plan.Premium.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ai$moises$data$model$Group$Plan = is;
    }
}
