/*
 * Routes fragment results posted under four request keys to the review dialog, registering an
 * analytics event for each. The negative and positive keys then forward a result of their own and
 * swap the dialog content to the FEEDBACK or RECOMMEND state. The feedback-sent and store-page
 * keys close the dialog. Unknown keys are ignored, and the bundle is never read.
 */
package ai.moises.ui.reviewdialog;

import ai.moises.analytics.AnalyticsManager;
import ai.moises.analytics.ClickNegativeRatingEvent;
import ai.moises.analytics.ClickPositiveRatingEvent;
import ai.moises.analytics.ClickReviewAtStoreEvent;
import ai.moises.analytics.SubmittedInternalNegativeReviewEvent;
import ai.moises.extension.ExtensionsKt;

import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentKt;
import androidx.fragment.app.FragmentResultListener;


public final class ReviewDialogResultListener implements FragmentResultListener {
    public final ReviewDialogFragment fragment;

    public ReviewDialogResultListener(ReviewDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        ReviewDialogFragment fragment = this.fragment;
        switch (requestKey) {
            case "result_negative_button_clicked": {
                AnalyticsManager.INSTANCE.register(ClickNegativeRatingEvent.CLICK_NEGATIVE_RATING);
                // Forwards an empty bundle under a new key, so listeners of result_negative_review
                // learn only that the event happened.
                FragmentKt.setFragmentResult(fragment, "result_negative_review", BundleKt.bundleOf());
                ReviewDialogFragment.ReviewState state = ReviewDialogFragment.ReviewState.FEEDBACK;
                // The content swap goes through doWhenFragmentResumed and builds a fresh fragment
                // from the state's factory, tagged with the state's tag.
                ExtensionsKt.doWhenFragmentResumed(fragment, f -> { f.setFragmentContent(state.getNewInstance().invoke(), state.getTag()); return kotlin.Unit.INSTANCE; });
                break;
            }
            case "result_positive_button_clicked": {
                AnalyticsManager.INSTANCE.register(ClickPositiveRatingEvent.CLICK_POSITIVE_RATING);
                FragmentKt.setFragmentResult(fragment, "result_positive_review", BundleKt.bundleOf());
                ReviewDialogFragment.ReviewState state = ReviewDialogFragment.ReviewState.RECOMMEND;
                ExtensionsKt.doWhenFragmentResumed(fragment, f -> { f.setFragmentContent(state.getNewInstance().invoke(), state.getTag()); return kotlin.Unit.INSTANCE; });
                break;
            }
            case "result_feedback_sent": {
                AnalyticsManager.INSTANCE.register(SubmittedInternalNegativeReviewEvent.SUBMITTED_INTERNAL_NEGATIVE_REVIEW);
                // The feedback banner action is handed to doWhenFragmentResumed before dismiss is
                // called.
                ExtensionsKt.doWhenFragmentResumed(fragment, FeedbackBannerAction.INSTANCE);
                fragment.dismiss();
                break;
            }
            case "result_show_store_page": {
                AnalyticsManager.INSTANCE.register(ClickReviewAtStoreEvent.CLICK_REVIEW_AT_STORE);
                fragment.dismiss();
                break;
            }
            // Any other key leaves the dialog unchanged and logs nothing.
            default: {
                break;
            }
        }

    }
}
