/*
 * Builds two int arrays indexed by enum ordinal, once at class initialization. The first maps the
 * subscription plans Free to 1, Premium to 2 and Pro to 3. The second maps the billing cycles
 * Monthly to 1 and Yearly to 2. Any constant not listed keeps the default 0, so a switch reading
 * it goes to its default branch.
 */
package ai.moises.domain.processor.subscriptionsprocessor;

import ai.moises.data.model.User;

/** Maps subscription plan and billing cycle ordinals to switch case indices. */
public abstract class SubscriptionSwitchMap {
    public static final int[] $SwitchMap$ai$moises$data$model$User$SubscriptionPlan;
    public static final int[] $SwitchMap$ai$moises$data$model$User$BillingCycle;

    static {
        // The array is sized to every plan constant, so each ordinal is a valid index even for
        // plans that are not listed.
        int[] planCases = new int[User.SubscriptionPlan.values().length];
        try {
            planCases[User.SubscriptionPlan.Free.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            planCases[User.SubscriptionPlan.Premium.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            planCases[User.SubscriptionPlan.Pro.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ai$moises$data$model$User$SubscriptionPlan = planCases;
        // Sized separately from the plan array because the two enums can have different numbers of
        // constants.
        int[] cycleCases = new int[User.BillingCycle.values().length];
        try {
            cycleCases[User.BillingCycle.Monthly.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cycleCases[User.BillingCycle.Yearly.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ai$moises$data$model$User$BillingCycle = cycleCases;
    }
}
