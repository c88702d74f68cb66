package ai.moises.review;

import ai.moises.analytics.AnalyticsUtils;

/**
 * Has no fields, so every instance equals every other one.
 */
public final class ReviewConfig {

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReviewConfig)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Constant for all instances, matching equals, which treats every instance alike.
        return Integer.hashCode(31) + AnalyticsUtils.combineIntHash(15, Integer.hashCode(3) * 31, 31);
    }

    @Override
    public final String toString() {
        return "ReviewConfig(freeUserUploadsLimit=3, premiumUserUploadsLimit=15, freeUserUploadsCountResetDays=31)";
    }
}
