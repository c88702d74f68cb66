/*
 * Forwards any name and category to AnalyticsEvent3; no shared instance is defined.
 */
package ai.moises.analytics;

public final class SessionEvent extends AnalyticsEvent3 {

    public SessionEvent(String str, int category) {
        super(str, category);
    }
}
