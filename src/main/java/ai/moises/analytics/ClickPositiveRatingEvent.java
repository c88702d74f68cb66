/*
 * One shared instance named click_positive_rating in category 10, the category the other rating
 * events use.
 */
package ai.moises.analytics;

public final class ClickPositiveRatingEvent extends AnalyticsEvent3 {
    public static final ClickPositiveRatingEvent CLICK_POSITIVE_RATING = new ClickPositiveRatingEvent("click_positive_rating", 10);

    public ClickPositiveRatingEvent(String str, int category) {
        super(str, category);
    }
}
