/*
 * Records the close-rating-modal analytics event when this listener is told of a dismiss, and does
 * nothing else.
 */
package ai.moises.ui.reviewdialog;

import ai.moises.analytics.AnalyticsManager;
import ai.moises.analytics.ClickCloseRatingModalEvent;
import ai.moises.ui.basedialogfragment.BaseDialogListener;

public final class ReviewDialogCallback implements BaseDialogListener {
    @Override
    public final void dismiss() {
        AnalyticsManager.INSTANCE.register(ClickCloseRatingModalEvent.CLICK_CLOSE_RATING_MODAL);
    }
}
