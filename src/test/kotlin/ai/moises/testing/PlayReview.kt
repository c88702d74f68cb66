package ai.moises.testing

import android.content.Context
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.testing.FakeReviewManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stand-in for the device's Play Store in-app review service, which the host lacks: a test takes it with
 * `@Config(shadows = [PlayReview::class])`, and the review manager the app creates is the review library's own
 * [FakeReviewManager], whose review flow is granted and launched (the review sheet itself shows nothing).
 */
@Implements(className = "com.google.android.play.core.review.ReviewManagerFactory", isInAndroidSdk = false)
class PlayReview {
    companion object {
        @JvmStatic
        @Implementation
        fun create(context: Context): ReviewManager = FakeReviewManager(context)
    }
}
