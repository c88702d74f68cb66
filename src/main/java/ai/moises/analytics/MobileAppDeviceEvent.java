/*
 * Forwards any name and category to AnalyticsEvent3; this file defines no shared instance.
 */
package ai.moises.analytics;

public final class MobileAppDeviceEvent extends AnalyticsEvent3 {

    public MobileAppDeviceEvent(String str, int category) {
        super(str, category);
    }
}
