/*
 * Relays banner requests to MainActivity, deferring each request until the activity is resumed.
 * Both methods delegate unchanged, so the activity handles banner ordering, priority and timing.
 */
package ai.moises.ui

import ai.moises.extension.doWhenActivityResumed
import ai.moises.ui.common.banner.BannerListeners
import ai.moises.ui.common.bottomnotification.BottomNotificationDismissListener
import android.text.Spannable

class NotificationBannerCallback(val activity: MainActivity) : BannerListeners() {

    override fun removeBanner() {
        activity.doWhenActivityResumed {
            activity.removeNotificationBanner()
        }
    }

    override fun showBanner(
        title: String,
        description: String,
        spannable: Spannable?,
        dismissListener: BottomNotificationDismissListener?,
        duration: Long,
        bannerStyle: Int?,
        actionText: String,
        priority: Int,
        icon: Int?
    ) {
        // Every argument is passed through in the same order, including the nullable style, icon
        // and dismiss listener.
        activity.doWhenActivityResumed {
            activity.showNotificationBanner(
                title,
                description,
                spannable,
                dismissListener,
                duration,
                bannerStyle,
                actionText,
                priority,
                icon
            )
        }
    }
}
