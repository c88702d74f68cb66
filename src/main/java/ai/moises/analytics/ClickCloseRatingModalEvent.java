/*
 * One shared instance named click_close_rating_modal in category 10, the category used by the
 * rating and feedback events here.
 */
package ai.moises.analytics;

public final class ClickCloseRatingModalEvent extends AnalyticsEvent3 {
    public static final ClickCloseRatingModalEvent CLICK_CLOSE_RATING_MODAL = new ClickCloseRatingModalEvent("click_close_rating_modal", 10);

    public ClickCloseRatingModalEvent(String str, int category) {
        super(str, category);
    }
}
