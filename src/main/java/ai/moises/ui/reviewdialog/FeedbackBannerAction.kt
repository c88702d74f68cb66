/*
 * A stateless function object that, given a fragment, shows a notification banner with that
 * fragment's localized message and action text for 15000 ms.
 */
package ai.moises.ui.reviewdialog

import ai.moises.R
import ai.moises.ui.common.banner.NotificationBannerUtil
import androidx.fragment.app.Fragment

object FeedbackBannerAction : (Fragment) -> Unit {

    override fun invoke(fragment: Fragment) {
        NotificationBannerUtil.show(
            fragment.getString(R.string.FREE_texttolyrics_coming_soon_toast),
            fragment.getString(R.string.GLOBAL_action_view),
            duration = 15000L
        )
    }
}
