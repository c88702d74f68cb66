package ai.moises.review;

import ai.moises.analytics.AnalyticsUtils;

/**
 * Every instance holds the same constant limits, so every instance equals every other one.
 */
public final class ReviewConfig {
    // The limits toString names: free users' uploads, premium users' uploads, days before the
    // free count resets.
    public final int uploadCount = 3;
    public final int premiumUploadCount = 15;
    public final int daysTillRequest = 31;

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
