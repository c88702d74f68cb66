/*
 * Builds and shows a bottom banner on MainActivity once it is resumed, first weighing it against
 * any banner still held in activityReference. A held banner of lower priority has its timeout
 * listener fired and dropped, and is then dismissed. The container's bottom margin is set to the
 * activity's bottom offset, the view and banner come from BannerFactory, and the new banner
 * replaces the stored reference. RemoveBannerOnResume and later calls to this callback read that
 * reference.
 */
package ai.moises.ui

import ai.moises.extension.doWhenActivityResumed
import java.lang.ref.WeakReference
import androidx.core.content.res.ResourcesCompat
import ai.moises.ui.common.banner.BannerFactory
import ai.moises.extension.updateMargin
import ai.moises.ui.common.bottomnotification.BottomNotificationDismissListener
import android.text.Spannable
import androidx.appcompat.app.AppCompatActivity

/**
 * Shows a banner with these arguments when the activity is resumed. Nullable fields stay null, and
 * duration, priority and bannerStyle are not checked here.
 */
internal class ShowBannerCallback(
    private val activity: MainActivity,
    private val title: String?,
    private val description: String,
    private val spannableDescription: Spannable?,
    private val bottomNotificationListener: BottomNotificationDismissListener?,
    private val duration: Long,
    private val bannerStyle: Int?,
    private val actionText: String?,
    private val priority: Int,
    private val icon: Int?,
) : (AppCompatActivity) -> Unit {

    override fun invoke(listener: AppCompatActivity) {
        // The banner is built once the activity is resumed; a banner of equal or higher priority
        // that is already showing wins.
        activity.doWhenActivityResumed {
            activity.activityReference?.let { weakRef ->
                weakRef.get()?.apply {
                    // Example: with a held priority of 2 and a new priority of 3, 2 < 3, so the
                    // old banner is timed out and dismissed. With a new priority of 2 or 1 the
                    // lambda returns and nothing is shown.
                    val drawableState = this.priority
                    if (drawableState >= this@ShowBannerCallback.priority) return@doWhenActivityResumed
                    if (drawableState < this@ShowBannerCallback.priority) {
                        this.timeoutListener?.onTimeout()
                        // Nulling the field after firing keeps the old banner from firing this
                        // listener again through it.
                        this.timeoutListener = null
                        dismiss()
                    }
                }
            }

            val directionsNavigationItemHeight = activity.getBottomOffset()
            // The margin is set before the banner is built inside the container.
            activity.viewBinding.bannerContainer.updateMargin(bottom = directionsNavigationItemHeight)
            val parent = activity.viewBinding.bannerContainer
            // A missing title or action text becomes an empty string. An icon resource id, when
            // given, is resolved to a drawable with no theme.
            val bannerView = BannerFactory.createBannerView(
                parent,
                this@ShowBannerCallback.title.orEmpty(),
                description,
                spannableDescription,
                bannerStyle,
                actionText.orEmpty(),
                icon?.let { ResourcesCompat.getDrawable(resources, it, null) }
            )
            val banner = BannerFactory.createBanner(parent, bannerView, bottomNotificationListener, duration, priority)
            // The reference is stored before show so the priority check and RemoveBannerOnResume
            // can find this banner. Because it is weak, it can read null once nothing else holds
            // the banner.
            activity.activityReference = WeakReference(banner)
            // This BannerCloseAction is the listener that the priority check above fires when a
            // higher-priority banner replaces this one.
            banner.timeoutListener = BannerCloseAction(this, activity)
            banner.show()
        }
    }
}
