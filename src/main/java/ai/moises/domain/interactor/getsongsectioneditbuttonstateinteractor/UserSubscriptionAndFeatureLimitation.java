/*
 * Holds two immutable flags, whether a subscription is active and whether a feature limitation is
 * enabled, with equality, hashing and text all based on both.
 */
package ai.moises.domain.interactor.getsongsectioneditbuttonstateinteractor;

public final class UserSubscriptionAndFeatureLimitation {
    public final boolean isSubscriptionActive;

    public final boolean isFeatureLimitationEnabled;

    @Override
    public final boolean equals(Object obj) {
        // Two instances are equal only when both flags match; null and other classes fail the
        // instanceof check and are never equal.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserSubscriptionAndFeatureLimitation)) {
            return false;
        }
        UserSubscriptionAndFeatureLimitation userSubscriptionAndFeatureLimitation = (UserSubscriptionAndFeatureLimitation) obj;
        return this.isSubscriptionActive == userSubscriptionAndFeatureLimitation.isSubscriptionActive && this.isFeatureLimitationEnabled == userSubscriptionAndFeatureLimitation.isFeatureLimitationEnabled;
    }

    @Override
    public final int hashCode() {
        // Computes 31 times the subscription hash plus the limitation hash, so equal values hash
        // alike; for example, active true and limitation false give 1231*31 + 1237 = 39398.
        return Boolean.hashCode(this.isFeatureLimitationEnabled) + (Boolean.hashCode(this.isSubscriptionActive) * 31);
    }

    @Override
    public final String toString() {
        return "UserSubscriptionAndFeatureLimitation(isSubscriptionActive=" + this.isSubscriptionActive + ", isFeatureLimitationEnabled=" + this.isFeatureLimitationEnabled + ")";
    }

    /**
     * Both fields are final and set only here, so a value never changes after it is built.
     */
    public UserSubscriptionAndFeatureLimitation(boolean isSubscriptionActive, boolean isFeatureLimitationEnabled) {
        this.isSubscriptionActive = isSubscriptionActive;
        this.isFeatureLimitationEnabled = isFeatureLimitationEnabled;
    }
}
