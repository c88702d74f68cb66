/*
 * Forwards any name and category unchanged to AnalyticsEvent3, adding nothing of its own.
 */
package ai.moises.analytics;

public final class AboutEvent extends AnalyticsEvent3 {
    public AboutEvent(String str, int category) {
        super(str, category);
    }
}
