/*
 * Shows the "feedback sent" notification banner using strings from the given fragment. As a
 * stateless singleton, it can be passed wherever a (Fragment) -> Unit is expected.
 */
package ai.moises.ui.feedbackdialog

import ai.moises.R
import ai.moises.ui.common.banner.NotificationBannerUtil
import androidx.fragment.app.Fragment

internal object FeedbackBannerCallback : (Fragment) -> Unit {

    override fun invoke(fragment: Fragment) {
        // getString needs the fragment attached to a context; on a detached fragment it throws
        // IllegalStateException.
        NotificationBannerUtil.show(
            title = fragment.getString(R.string.core_feedback_sent_title),
            description = fragment.getString(R.string.core_feedback_sent_description),
            duration = 15000
        )
    }

}
