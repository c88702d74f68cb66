/*
 * Table indexed by PricingPageType ordinal: Trial maps to 1, PricingPage to 2, and any other slot
 * stays 0.
 */
package ai.moises.ui.pricingpagehost;

public abstract class PricingPageTypeMapping {
    public static final int[] $SwitchMap$ai$moises$ui$pricingpagehost$PricingPageType;

    static {
        int[] is = new int[PricingPageType.values().length];
        // Catching NoSuchFieldError leaves a slot at 0 if a constant is absent at run time.
        try {
            is[PricingPageType.Trial.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[PricingPageType.PricingPage.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ai$moises$ui$pricingpagehost$PricingPageType = is;
    }
}
