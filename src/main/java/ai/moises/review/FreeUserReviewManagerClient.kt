/*
 * Decides when to show the review dialog to a free user, using three shared-preference values: a
 * flag that stays true until the user answers, the time the dialog was last shown and a free
 * upload counter. tryRequestReview checks all three against ReviewConfigManager.config, shows
 * ReviewDialogFragment, then resets the counter and stores the show time. Either dialog result
 * reaches onReviewResult, which clears the flag and drops the listeners, so one answer stops later
 * prompts.
 */
package ai.moises.review

import ai.moises.data.model.User
import ai.moises.data.sharedpreferences.userstore.UserSharedPreferencesImpl
import ai.moises.extension.doWhenActivityResumed
import ai.moises.ui.MainActivity
import ai.moises.ui.reviewdialog.ReviewDialogFragment
import androidx.core.content.edit
import androidx.appcompat.app.AppCompatActivity
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import kotlin.math.abs

internal class FreeUserReviewManagerClient(appCompatActivity: MainActivity) {

    private var activityRef: WeakReference<AppCompatActivity?>? = WeakReference(appCompatActivity)

    /** The host activity, held weakly; the screen clears it when it is destroyed. */
    var activity: AppCompatActivity?
        get() = activityRef?.get()
        set(value) { activityRef = WeakReference(value) }

    fun tryRequestReview(user: User) {
        activityRef?.get()?.doWhenActivityResumed {
            UserSharedPreferencesImpl.instance?.let {
                val currentTimeMillis = System.currentTimeMillis()
                val needToRequestReview = it.sharedPreferences.getBoolean(
                    "need_to_request_review", true
                )
                val lastReviewShownDate = it.sharedPreferences.getLong(
                    "user_review_last_shown_date", 0L
                )
                // abs keeps the gap non-negative; with the default of 0, a dialog never shown
                // before gets a gap of many thousands of days.
                val dayDiffSinceLastReview = TimeUnit.MILLISECONDS.toDays(
                    abs(lastReviewShownDate - currentTimeMillis)
                )
                // All three conditions must hold: for example, a dialog shown 3 days ago with
                // daysTillRequest of 7 is skipped, however many free uploads were counted.
                if (needToRequestReview &&
                    dayDiffSinceLastReview >= ReviewConfigManager.config.daysTillRequest &&
                    it.sharedPreferences.getInt("free_uploads_count", 0) >=
                    ReviewConfigManager.config.uploadCount
                ) {
                    // The listeners are bound to the activity's lifecycle, and both the negative
                    // and the positive result call onReviewResult.
                    activityRef?.get()?.let { activity ->
                        activity.supportFragmentManager.setFragmentResultListener(
                            "result_negative_review",
                            activity
                        ) { _, _ -> onReviewResult() }
                        activity.supportFragmentManager.setFragmentResultListener(
                            "result_positive_review",
                            activity
                        ) { _, _ -> onReviewResult() }
                    }
                    ReviewDialogFragment().show(
                        supportFragmentManager,
                        ReviewDialogFragment::class.java.canonicalName
                    )
                    // Both writes are committed synchronously after showing, so the next prompt
                    // needs another daysTillRequest days and uploadCount new uploads.
                    it.sharedPreferences.edit(commit = true) { putInt("free_uploads_count", 0) }
                    val lastShownDate = System.currentTimeMillis()
                    it.sharedPreferences.edit(commit = true) {
                        putLong("user_review_last_shown_date", lastShownDate)
                    }
                }
            }
        }
    }

    // Once the user answered the review dialog, stop asking and drop both result listeners
    private fun onReviewResult() {
        UserSharedPreferencesImpl.instance?.let {
            it.sharedPreferences.edit(commit = true) { putBoolean("need_to_request_review", false) }
        }
        activityRef?.get()?.let {
            it.supportFragmentManager.clearFragmentResultListener("result_negative_review")
            it.supportFragmentManager.clearFragmentResultListener(
                "result_positive_review"
            )
        }
    }
}
