package ai.moises.ui

import ai.moises.extension.updateMargin
import ai.moises.ui.common.banner.BannerFactory
import ai.moises.ui.common.bottomnotification.BottomNotificationDismissListener
import android.text.Spannable
import base.AuthResultListener
import res.ResourceDrawables
import java.lang.ref.WeakReference

class ShowBannerCallback(
    private val activity: MainActivity,
    private val title: String,
    private val description: String,
    private val spannableDescription: Spannable?,
    private val bottomNotificationListener: BottomNotificationDismissListener?,
    private val duration: Long,
    private val bannerStyle: Int?,
    private val actionText: String,
    private val priority: Int,
    private val icon: Int?
) : (AuthResultListener) -> Unit {

    override fun invoke(authResultListener: AuthResultListener) {
        activity.activityReference?.let { weakRef ->
            weakRef.get()?.apply {
                val drawableState = this.state
                // An equal or higher priority banner already showing wins, and the new one is
                // dropped. For example, current 2 and new 2 drops the new one, while current 1 and
                // new 2 replaces the current one.
                if (drawableState >= this@ShowBannerCallback.priority) return
                if (drawableState < this@ShowBannerCallback.priority) {
                    // The old timer's timeout runs and the field is cleared before dismissing, so
                    // the replaced banner no longer holds it.
                    this.autoDismissTimer?.onTimeout()
                    this.autoDismissTimer = null
                    dismiss()
                }
            }
        }

        val directionsNavigationItemHeight = activity.navigationOffset
        // The container's bottom margin is set to the navigation offset before the banner is built
        // inside it.
        activity.viewBinding.bannerContainer.updateMargin(bottom = directionsNavigationItemHeight)
        val parent = activity.viewBinding.bannerContainer
        val bannerView = BannerFactory.createBannerView(
            parent,
            title,
            description,
            spannableDescription,
            bannerStyle,
            actionText,
            icon?.let { ResourceDrawables.getDrawable(authResultListener.resources, it, null) }
        )
        val banner = BannerFactory.createBanner(parent, bannerView, bottomNotificationListener, duration, priority)
        // Only a weak reference is kept. A collected banner counts as no current banner, so the
        // priority check is skipped.
        activity.activityReference = WeakReference(banner)
        banner.autoDismissTimer = BannerCloseAction(authResultListener, activity)
        banner.show()
    }
}
