package ai.moises.ui.reviewdialog;

import ai.moises.analytics.AnalyticsManager;
import ai.moises.analytics.ClickNegativeRatingEvent;
import ai.moises.analytics.ClickPositiveRatingEvent;
import ai.moises.analytics.ClickReviewAtStoreEvent;
import ai.moises.analytics.SubmittedInternalNegativeReviewEvent;
import ai.moises.extension.ExtensionsKt;

import android.os.Bundle;

import androidx.core.os.l;
import androidx.fragment.app.c0;

import w8.a_2;

/**
 * Routes fragment results by request key; unknown keys are ignored.
 */
public final class ReviewDialogResultListener implements c0 {
    public final ReviewDialogFragment fragment;

    public ReviewDialogResultListener(ReviewDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void f(Bundle bundle, String requestKey) {
        ReviewDialogFragment fragment = this.fragment;
        // Every case registers its analytics event before doing anything else.
        switch (requestKey) {
            // A negative rating forwards result_negative_review and moves the dialog to FEEDBACK
            // once resumed.
            case "result_negative_button_clicked": {
                AnalyticsManager.INSTANCE.register(ClickNegativeRatingEvent.CLICK_NEGATIVE_RATING);
                a_2.i0(fragment, "result_negative_review", l.b());
                ReviewDialogFragment.ReviewState state = ReviewDialogFragment.ReviewState.FEEDBACK;
                ExtensionsKt.doWhenFragmentResumed(fragment, new ReviewDialogFragment$setReviewState$1(fragment, state));
                break;
            }
            // A positive rating forwards result_positive_review and moves the dialog to RECOMMEND
            // once resumed.
            case "result_positive_button_clicked": {
                AnalyticsManager.INSTANCE.register(ClickPositiveRatingEvent.CLICK_POSITIVE_RATING);
                a_2.i0(fragment, "result_positive_review", l.b());
                ReviewDialogFragment.ReviewState state = ReviewDialogFragment.ReviewState.RECOMMEND;
                ExtensionsKt.doWhenFragmentResumed(fragment, new ReviewDialogFragment$setReviewState$1(fragment, state));
                break;
            }
            case "result_feedback_sent": {
                AnalyticsManager.INSTANCE.register(SubmittedInternalNegativeReviewEvent.SUBMITTED_INTERNAL_NEGATIVE_REVIEW);
                // The banner waits for the resumed state, while i0() below runs at once.
                ExtensionsKt.doWhenFragmentResumed(fragment, ReviewDialogFragment$showFeedbackBanner$1.INSTANCE);
                fragment.i0();
                break;
            }
            // The store page result only records the event and closes.
            case "result_show_store_page": {
                AnalyticsManager.INSTANCE.register(ClickReviewAtStoreEvent.CLICK_REVIEW_AT_STORE);
                fragment.i0();
                break;
            }
            default: {
                break;
            }
        }

    }
}
