/*
 * One shared instance named search_click_results in category 11, the category the other search
 * events use.
 */
package ai.moises.analytics;

public final class SearchClickResultsEvent extends AnalyticsEvent3 {
    public static final SearchClickResultsEvent SEARCH_CLICK_RESULTS = new SearchClickResultsEvent("search_click_results", 11);

    public SearchClickResultsEvent(String str, int category) {
        super(str, category);
    }
}
