/*
 * Two fixed, read-only lists of benefit rows built once at class load.
 */
package ai.moises.ui.premiumgate;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class PremiumGateBenefits {
    /**
     * Every entry uses mask 6, so isWeb is false and isSoon is false throughout this list.
     */
    public static final List defaultBenefits = CollectionsKt.listOf(new PremiumGateBenefit[]{new PremiumGateBenefit(2132017380, 6, false), new PremiumGateBenefit(2132018393, 6, false), new PremiumGateBenefit(2132017382, 6, false), new PremiumGateBenefit(2132017809, 6, false), new PremiumGateBenefit(2132017383, 6, false), new PremiumGateBenefit(2132018386, 6, false), new PremiumGateBenefit(2132018384, 6, false), new PremiumGateBenefit(2132018383, 6, false), new PremiumGateBenefit(2132018385, 6, false)});

    /**
     * The mask-6 entries get isWeb false, and the mask-4 entries keep isWeb true. The last entry
     * uses the boolean constructor and is the only one with isSoon true.
     */
    public static final List extendedBenefits = CollectionsKt.listOf(new PremiumGateBenefit[]{new PremiumGateBenefit(2132018396, 6, false), new PremiumGateBenefit(2132018392, 6, false), new PremiumGateBenefit(2132017879, 6, false), new PremiumGateBenefit(2132018847, 4, true), new PremiumGateBenefit(2132017951, 4, true), new PremiumGateBenefit(2132018395, 4, true), new PremiumGateBenefit(2132017317, true, true)});
}
