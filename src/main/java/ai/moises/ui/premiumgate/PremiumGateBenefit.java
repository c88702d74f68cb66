/*
 * Value type for one benefit line: a title resource, an isWeb flag and an isSoon flag. It has
 * field-by-field equals and hashCode and a readable toString.
 */
package ai.moises.ui.premiumgate;

import ai.moises.analytics.AnalyticsUtils;

public final class PremiumGateBenefit {
    public final boolean isSoon;
    public final boolean isWeb;
    public final int titleRes;

    public PremiumGateBenefit(int titleRes, boolean isWeb, boolean isSoon) {
        this.titleRes = titleRes;
        this.isWeb = isWeb;
        this.isSoon = isSoon;
    }

    // Bit 2 of the mask falls back to isWeb = false; isSoon is always false here.
    public PremiumGateBenefit(int titleRes, int defaultsMask, boolean isWeb) {
        // Example: mask 6 has the 2 bit set, so isWeb becomes false whatever is passed. Mask 4
        // lacks it, so isWeb true is kept.
        this(titleRes, (defaultsMask & 2) != 0 ? false : isWeb, false);
    }

    @Override
    public final String toString() {
        return "Benefit(titleRes=" + this.titleRes + ", isWeb=" + this.isWeb + ", isSoon=" + this.isSoon + ")";
    }

    @Override
    public final int hashCode() {
        // titleRes and isWeb are folded by AnalyticsUtils.combineBooleanHash, and isSoon's hash is
        // added last.
        int result = AnalyticsUtils.combineBooleanHash(Integer.hashCode(this.titleRes) * 31, 31, this.isWeb);
        return Boolean.hashCode(this.isSoon) + result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PremiumGateBenefit)) {
            return false;
        }
        PremiumGateBenefit premiumGateBenefit = (PremiumGateBenefit) other;
        // All three fields must match exactly; instances of other types are never equal.
        return this.titleRes == premiumGateBenefit.titleRes && this.isWeb == premiumGateBenefit.isWeb && this.isSoon == premiumGateBenefit.isSoon;
    }
}
