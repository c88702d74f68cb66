/*
 * Maps each User.SubscriptionPlan ordinal to a switch case number: Free to 1, Premium to 2, Pro to
 * 3, and any other plan stays 0.
 */
package ai.moises.analytics;

import ai.moises.data.model.User;

public abstract class SubscriptionPlanSwitchMap {
    public static final int[] $SwitchMap$ai$moises$data$model$User$SubscriptionPlan;

    static {
        int[] ordinals = new int[User.SubscriptionPlan.values().length];
        // Each NoSuchFieldError is swallowed, so a plan constant missing at runtime leaves its
        // slot at 0 and class setup still finishes.
        try {
            ordinals[User.SubscriptionPlan.Free.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[User.SubscriptionPlan.Premium.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[User.SubscriptionPlan.Pro.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$ai$moises$data$model$User$SubscriptionPlan = ordinals;
    }
}
