/*
 * One shared instance named submitted_internal_negative_review in category 10, the category used
 * by the other rating and feedback events in this package.
 */
package ai.moises.analytics;

public final class SubmittedInternalNegativeReviewEvent extends AnalyticsEvent3 {
    public static final SubmittedInternalNegativeReviewEvent SUBMITTED_INTERNAL_NEGATIVE_REVIEW = new SubmittedInternalNegativeReviewEvent("submitted_internal_negative_review", 10);

    public SubmittedInternalNegativeReviewEvent(String str, int category) {
        super(str, category);
    }
}
