/*
 * Offers static entry points that hand banner requests to NotificationBannerDispatcher instead of
 * building views here. show passes a block to doOnEnabledCallbacks that casts its argument to
 * BannerListeners and forwards every parameter to showBanner, so whether and where a banner
 * appears depends on the callbacks the dispatcher supplies.
 */
package ai.moises.ui.common.banner

import ai.moises.ui.common.bottomnotification.BottomNotificationDismissListener
import android.text.SpannableString
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes

object NotificationBannerUtil {

    /**
     * Shows a banner headed by [title] for [duration] ms; [callback] hears its dismissal. The [id]
     * names the banner for the caller and is not shown.
     */
    @JvmStatic
    fun showBanner(id: String, title: CharSequence, callback: BottomNotificationDismissListener?, duration: Long) =
        show(title = title.toString(), bottomNotificationListener = callback, duration = duration)

    /**
     * The defaults give a title-only banner of 5000 ms with no description, action, style or icon,
     * and priority 0.
     */
    @JvmStatic
    fun show(
        title: String,
        description: String = "",
        spannableDescription: SpannableString? = null,
        bottomNotificationListener: BottomNotificationDismissListener? = null,
        duration: Long = 5000L,
        @AttrRes bannerStyle: Int? = null,
        actionText: String = "",
        priority: Int = 0,
        @DrawableRes icon: Int? = null
    ) {
        // A callback that is not a BannerListeners makes the cast throw a ClassCastException.
        NotificationBannerDispatcher
            .doOnEnabledCallbacks {
                (it as BannerListeners).showBanner(
                    title,
                    description,
                    spannableDescription,
                    bottomNotificationListener,
                    duration,
                    bannerStyle,
                    actionText,
                    priority,
                    icon
                )
            }
    }
}
