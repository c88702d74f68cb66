package ai.moises.ui

import ai.moises.extension.doWhenResumed
import ai.moises.ui.common.bottomnotification.BottomNotificationDismissListener
import android.text.Spannable
import base.AuthResultListener

/**
 * Carries every banner argument unchanged into ShowBannerOnResume. Nullable fields stay null, and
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
) : (AuthResultListener) -> Unit {

    override fun invoke(listener: AuthResultListener) {
        // Hands the banner to doWhenResumed rather than showing it directly. Each invoke builds a
        // fresh ShowBannerOnResume.
        activity.doWhenResumed(
            ShowBannerOnResume(
                activity,
                title,
                description,
                spannableDescription,
                bottomNotificationListener,
                duration,
                bannerStyle,
                actionText,
                priority,
                icon,
            )
        )
    }
}
