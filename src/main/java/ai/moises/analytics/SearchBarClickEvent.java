/*
 * One shared instance named search_bar_click in category 11, the category shared by the search
 * events.
 */
package ai.moises.analytics;

public final class SearchBarClickEvent extends AnalyticsEvent3 {
    public static final SearchBarClickEvent SEARCH_BAR_CLICK = new SearchBarClickEvent("search_bar_click", 11);

    public SearchBarClickEvent(String str, int category) {
        super(str, category);
    }
}
