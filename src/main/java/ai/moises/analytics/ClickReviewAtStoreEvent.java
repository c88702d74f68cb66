/*
 * One shared instance named click_review_at_store in category 10, the category the other rating
 * events use.
 */
package ai.moises.analytics;

public final class ClickReviewAtStoreEvent extends AnalyticsEvent3 {
    public static final ClickReviewAtStoreEvent CLICK_REVIEW_AT_STORE = new ClickReviewAtStoreEvent("click_review_at_store", 10);

    public ClickReviewAtStoreEvent(String str, int category) {
        super(str, category);
    }
}
