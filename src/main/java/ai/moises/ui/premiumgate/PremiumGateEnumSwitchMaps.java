/*
 * Builds lookup tables from enum ordinals to small case numbers for SubscriptionPlan, OfferingTier
 * and PurchaseOfferingType. A switch can then branch on the mapped number. For example, Pro in
 * SubscriptionPlan maps to 2, and YEARLY maps to 2.
 */
package ai.moises.ui.premiumgate;

import ai.moises.data.model.User;
import ai.moises.purchase.OfferingTier;
import ai.moises.purchase.PurchaseOfferingType;

public abstract class PremiumGateEnumSwitchMaps {
    public static final int[] $SwitchMap$ai$moises$data$model$User$SubscriptionPlan;
    public static final int[] $SwitchMap$ai$moises$purchase$OfferingTier;
    public static final int[] $SwitchMap$ai$moises$purchase$PurchaseOfferingType;

    static {
        // Each table is sized to the enum's constant count and starts at zero, so any constant not
        // set below, such as a plan other than Premium or Pro, maps to 0.
        int[] iArr = new int[User.SubscriptionPlan.values().length];
        // If a named constant is absent, NoSuchFieldError is caught and its slot stays 0, so class
        // loading does not fail.
        try {
            iArr[User.SubscriptionPlan.Premium.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[User.SubscriptionPlan.Pro.ordinal()] = 2;
        } catch (NoSuchFieldError ignored2) {
        }
        $SwitchMap$ai$moises$data$model$User$SubscriptionPlan = iArr;
        int[] iArr2 = new int[OfferingTier.values().length];
        try {
            iArr2[OfferingTier.Pro.ordinal()] = 1;
        } catch (NoSuchFieldError ignored3) {
        }
        $SwitchMap$ai$moises$purchase$OfferingTier = iArr2;
        int[] iArr3 = new int[PurchaseOfferingType.values().length];
        try {
            iArr3[PurchaseOfferingType.MONTHLY.ordinal()] = 1;
        } catch (NoSuchFieldError ignored4) {
        }
        try {
            iArr3[PurchaseOfferingType.YEARLY.ordinal()] = 2;
        } catch (NoSuchFieldError ignored5) {
        }
        $SwitchMap$ai$moises$purchase$PurchaseOfferingType = iArr3;
    }
}
