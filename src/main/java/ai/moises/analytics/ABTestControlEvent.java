/*
 * Records which side of the control A/B test the user is in. The constructor passes the name
 * abtest_control and category 0 to AnalyticsEvent3, then stores the flag both in a field and in
 * params under the key variant, so the payload and the object always agree. Equality, hashing and
 * toString all depend on that flag alone.
 */
package ai.moises.analytics;

public final class ABTestControlEvent extends AnalyticsEvent3 {

    public final boolean isControlTestVariant;

    public ABTestControlEvent(boolean isControlTestVariant) {
        super("abtest_control", 0);
        this.isControlTestVariant = isControlTestVariant;
        this.params.putBoolean("variant", isControlTestVariant);
    }

    @Override
    public final boolean equals(Object obj) {
        // The same instance is equal at once; otherwise the other object must be this exact type
        // holding the same flag.
        if (this != obj) {
            if (!(obj instanceof ABTestControlEvent)) {
                return false;
            }
            ABTestControlEvent aBTestControlEvent = (ABTestControlEvent) obj;
            if (this.isControlTestVariant != aBTestControlEvent.isControlTestVariant) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isControlTestVariant);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ABTestControlEvent(isControlTestVariant=");
        sb.append(this.isControlTestVariant);
        sb.append(")");
        return sb.toString();
    }
}
