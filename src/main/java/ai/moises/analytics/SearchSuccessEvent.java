/*
 * One shared instance named search_success in category 11, the category the search events share.
 */
package ai.moises.analytics;

public final class SearchSuccessEvent extends AnalyticsEvent3 {
    public static final SearchSuccessEvent SEARCH_SUCCESS = new SearchSuccessEvent("search_success", 11);

    public SearchSuccessEvent(String str, int category) {
        super(str, category);
    }
}
