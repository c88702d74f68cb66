/*
 * Concrete AnalyticsEvent that only forwards its name and adds no params itself.
 */
package ai.moises.analytics;

public final class NamedParamsEvent extends AnalyticsEvent {
    public NamedParamsEvent(String str) {
        super(str);
    }
}
