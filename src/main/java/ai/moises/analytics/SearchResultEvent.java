/*
 * Forwards any name and category to AnalyticsEvent3; no shared instance is defined.
 */
package ai.moises.analytics;

public final class SearchResultEvent extends AnalyticsEvent3 {
    public SearchResultEvent(String str, int category) {
        super(str, category);
    }
}
