/*
 * Records whether the user sees the new paywall. It is sent as abtest_new_paywalls with category
 * 0, and the flag is written to params under variant. Equality and hashing compare only that flag,
 * so two events with equal flags are interchangeable as map or set keys.
 */
package ai.moises.analytics;

public final class ABTestNewPaywallEvent extends AnalyticsEvent3 {

    public final boolean isSeeingNewPaywall;

    public ABTestNewPaywallEvent(boolean isSeeingNewPaywall) {
        super("abtest_new_paywalls", 0);
        this.isSeeingNewPaywall = isSeeingNewPaywall;
        this.params.putBoolean("variant", isSeeingNewPaywall);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ABTestNewPaywallEvent)) {
                return false;
            }
            ABTestNewPaywallEvent aBTestNewPaywallEvent = (ABTestNewPaywallEvent) obj;
            if (this.isSeeingNewPaywall != aBTestNewPaywallEvent.isSeeingNewPaywall) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isSeeingNewPaywall);
    }

    @Override
    public final String toString() {
        // The printed label leaves off the Event suffix that the class name carries.
        StringBuilder sb = new StringBuilder("ABTestNewPaywall(isSeeingNewPaywall=");
        sb.append(this.isSeeingNewPaywall);
        sb.append(")");
        return sb.toString();
    }
}
