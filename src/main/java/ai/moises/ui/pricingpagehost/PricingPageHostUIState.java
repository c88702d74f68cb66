/*
 * Immutable value pairing a loading flag with the pricing page type to show; equals, hashCode and
 * toString all use both fields.
 */
package ai.moises.ui.pricingpagehost;

public final class PricingPageHostUIState {
    public final boolean isLoading;
    public final PricingPageType pricingPageType;

    public PricingPageHostUIState(boolean isLoading, PricingPageType pricingPageType) {
        this.isLoading = isLoading;
        this.pricingPageType = pricingPageType;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PricingPageHostUIState)) {
            return false;
        }
        PricingPageHostUIState state = (PricingPageHostUIState) other;
        boolean isLoading = state.isLoading;
        if (this.isLoading != isLoading) {
            return false;
        }
        // PricingPageType is an enum, so identity comparison is enough, and two null types count
        // as equal.
        return pricingPageType == state.pricingPageType;
    }

    @Override
    public final int hashCode() {
        // Example: isLoading true with a null type gives 1231 * 31 + 0 = 38161. Equal states
        // always share a hash.
        int result = Boolean.hashCode(isLoading) * 31;
        PricingPageType pricingPageType = this.pricingPageType;
        return result + (pricingPageType == null ? 0 : pricingPageType.hashCode());
    }

    @Override
    public final String toString() {
        return "PricingPageHostUIState(isLoading=" + isLoading + ", pricingPageType=" + pricingPageType + ")";
    }
}
