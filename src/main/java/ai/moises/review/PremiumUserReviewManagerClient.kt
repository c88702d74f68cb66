/*
 * Asks the Play in-app review API for a review once a premium user's upload count reaches
 * ReviewConfigManager.config.premiumUploadCount. tryRequestReview reads the count from shared
 * preferences, requests review info, launches the flow on the held activity and resets the count
 * only after the launch succeeds. A failure at either step is logged through AnalyticsUtils and
 * leaves the count unchanged, so a later call tries again.
 */
package ai.moises.review

import ai.moises.analytics.AnalyticsUtils
import ai.moises.data.model.User
import ai.moises.data.sharedpreferences.userstore.UserSharedPreferencesImpl
import ai.moises.ui.MainActivity
import androidx.core.content.edit
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import androidx.appcompat.app.AppCompatActivity
import java.lang.ref.WeakReference

internal class PremiumUserReviewManagerClient(appCompatActivity: MainActivity) {

    private var activityRef: WeakReference<AppCompatActivity?>? = WeakReference(appCompatActivity)

    /** The host activity, held weakly; the screen clears it when it is destroyed. */
    var activity: AppCompatActivity?
        get() = activityRef?.get()
        set(value) { activityRef = WeakReference(value) }
    /**
     * Created once from the application context; the activity is only needed when the flow is
     * launched.
     */
    private val reviewManager: ReviewManager? =
        ReviewManagerFactory.create(appCompatActivity.applicationContext)

    fun tryRequestReview(user: User) {
        reviewManager?.let { manager ->
            val activity = activityRef?.get() ?: return
            UserSharedPreferencesImpl.instance?.let { userSharedPreferences ->
                val uploadsCount = userSharedPreferences.sharedPreferences.getInt("premium_uploads_count", 0)
                if (uploadsCount >= ReviewConfigManager.config.premiumUploadCount) {
                    // The flow takes two asynchronous steps: requestReviewFlow yields the
                    // ReviewInfo that launchReviewFlow needs to show the dialog.
                    manager.requestReviewFlow()
                        .addOnSuccessListener { reviewInfo ->
                            manager.launchReviewFlow(activity, reviewInfo).addOnSuccessListener {
                                userSharedPreferences.sharedPreferences.edit(commit = true) {
                                    putInt("premium_uploads_count", 0)
                                }
                            }.addOnFailureListener { exception ->
                                AnalyticsUtils.logException("getInstance(...)", exception)
                            }
                        }.addOnFailureListener { exception ->
                            AnalyticsUtils.logException("getInstance(...)", exception)
                        }
                }
            }
        }
    }
}
