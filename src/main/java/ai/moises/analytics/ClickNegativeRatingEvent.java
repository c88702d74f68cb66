/*
 * One shared instance named click_negative_rating in category 10, the category the other rating
 * events use.
 */
package ai.moises.analytics;

public final class ClickNegativeRatingEvent extends AnalyticsEvent3 {
    public static final ClickNegativeRatingEvent CLICK_NEGATIVE_RATING = new ClickNegativeRatingEvent("click_negative_rating", 10);

    public ClickNegativeRatingEvent(String str, int category) {
        super(str, category);
    }
}
