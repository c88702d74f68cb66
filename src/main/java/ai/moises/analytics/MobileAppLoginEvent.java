/*
 * Forwards any name and category to AnalyticsEvent3; this file defines no shared instance.
 */
package ai.moises.analytics;

public final class MobileAppLoginEvent extends AnalyticsEvent3 {

    public MobileAppLoginEvent(String str, int category) {
        super(str, category);
    }
}
