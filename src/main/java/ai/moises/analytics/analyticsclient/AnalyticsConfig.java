/*
 * Wraps one boolean, withLifecycleEvents, as an immutable value whose equality, hash and text form
 * all come from that flag alone.
 */
package ai.moises.analytics.analyticsclient;

public final class AnalyticsConfig {
    public final boolean withLifecycleEvents;

    public AnalyticsConfig(boolean withLifecycleEvents) {
        this.withLifecycleEvents = withLifecycleEvents;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // instanceof never matches null, so equals(null) returns false here.
        if (!(object instanceof AnalyticsConfig)) {
            return false;
        }
        AnalyticsConfig that = (AnalyticsConfig)object;
        // Two configs are equal exactly when their flags match, and hashCode reads the same flag,
        // so equal configs always hash alike.
        return this.withLifecycleEvents == that.withLifecycleEvents;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.withLifecycleEvents);
    }

    @Override
    public final String toString() {
        return "AnalyticsConfig(withLifecycleEvents=" + this.withLifecycleEvents + ")";
    }
}
