/*
 * One shared instance named search_success in category 11, the same name and category as
 * SearchSuccessEvent's instance.
 */
package ai.moises.analytics;

public final class SearchSuccessTrackedEvent extends AnalyticsEvent3 {
    public static final SearchSuccessTrackedEvent SEARCH_SUCCESS_TRACKED = new SearchSuccessTrackedEvent("search_success", 11);

    public SearchSuccessTrackedEvent(String str, int category) {
        super(str, category);
    }
}
