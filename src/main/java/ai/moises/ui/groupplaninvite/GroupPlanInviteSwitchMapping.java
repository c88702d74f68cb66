/*
 * Builds three int tables once at class initialization, one each for GroupPlanInviteMetadata.Tier,
 * Group.Plan and User.SubscriptionPlan. Each table is sized by its enum's values().length and
 * indexed by ordinal. In every table Pro maps to 1, Premium maps to 2, and every other constant
 * stays 0. Each store catches NoSuchFieldError, so a missing constant leaves its slot 0 rather
 * than breaking initialization.
 */
package ai.moises.ui.groupplaninvite;

import ai.moises.data.model.Group;
import ai.moises.data.model.User;

// Lookup tables from enum ordinals to switch case numbers.
public abstract class GroupPlanInviteSwitchMapping {
    public static final int[] $SwitchMap$ai$moises$ui$groupplaninvite$GroupPlanInviteMetadata$Tier;
    public static final int[] $SwitchMap$ai$moises$data$model$Group$Plan;
    public static final int[] $SwitchMap$ai$moises$data$model$User$SubscriptionPlan;

    static {
        int[] is = new int[GroupPlanInviteMetadata.Tier.values().length];
        try {
            is[GroupPlanInviteMetadata.Tier.Pro.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[GroupPlanInviteMetadata.Tier.Premium.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ai$moises$ui$groupplaninvite$GroupPlanInviteMetadata$Tier = is;
        // The three enums have separate ordinals, so the value 1 for Pro can sit at a different
        // index in each table.
        int[] is1 = new int[Group.Plan.values().length];
        try {
            is1[Group.Plan.Pro.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is1[Group.Plan.Premium.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ai$moises$data$model$Group$Plan = is1;
        int[] is2 = new int[User.SubscriptionPlan.values().length];
        try {
            is2[User.SubscriptionPlan.Pro.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is2[User.SubscriptionPlan.Premium.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ai$moises$data$model$User$SubscriptionPlan = is2;
    }
}
