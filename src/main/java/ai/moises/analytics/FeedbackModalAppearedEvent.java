/*
 * One shared instance named feedback_modal_appeared in category 10, the category used by the
 * rating and feedback events.
 */
package ai.moises.analytics;

public final class FeedbackModalAppearedEvent extends AnalyticsEvent3 {
    public static final FeedbackModalAppearedEvent FEEDBACK_MODAL_APPEARED = new FeedbackModalAppearedEvent("feedback_modal_appeared", 10);

    public FeedbackModalAppearedEvent(String str, int category) {
        super(str, category);
    }
}
