/*
 * Builds, once at class initialization, an int array indexed by Group.Plan ordinal that maps
 * Premium to 1 and Pro to 2. Any other plan stays at 0, which a switch can treat as its default.
 */
package ai.moises.domain.processor.deeplinkprocessor;

import ai.moises.data.model.Group;

/** Maps {@link Group.Plan} ordinals to switch case indices. */
public abstract class DeepLinkPlanSwitchMap {
    public static final int[] $SwitchMap$ai$moises$data$model$Group$Plan;

    static {
        int[] planCases = new int[Group.Plan.values().length];
        try {
            planCases[Group.Plan.Premium.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            planCases[Group.Plan.Pro.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ai$moises$data$model$Group$Plan = planCases;
    }
}
