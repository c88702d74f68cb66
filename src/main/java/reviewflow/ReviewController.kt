package reviewflow

import ai.moises.review.FreeUserReviewManagerClient
import ai.moises.review.PremiumUserReviewManagerClient

/**
 * Holds the review clients the main screen creates (the store's in-app review and the app's own
 * review dialog) while it lives; the two constructor values are kept as the screen gives them.
 */
internal class ReviewController(val code: Int, val flag: Boolean) {
    var inAppReview: PremiumUserReviewManagerClient? = null
    var reviewDialog: FreeUserReviewManagerClient? = null

    companion object {
        var instance: ReviewController? = null
    }
}
