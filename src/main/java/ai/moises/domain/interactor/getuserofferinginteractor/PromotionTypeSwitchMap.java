/*
 * At class load, maps each PromotionType ordinal to a case number: Day1Discount gets 1 and every
 * other type gets 0.
 */
package ai.moises.domain.interactor.getuserofferinginteractor;

import ai.moises.purchase.PromotionType;

public abstract class PromotionTypeSwitchMap {
    public static final int[] $SwitchMap$ai$moises$purchase$PromotionType;

    static {
        int[] map = new int[PromotionType.values().length];
        // If Day1Discount is missing from the enum, the error is caught and every slot stays 0.
        try {
            map[PromotionType.Day1Discount.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ai$moises$purchase$PromotionType = map;
    }
}
