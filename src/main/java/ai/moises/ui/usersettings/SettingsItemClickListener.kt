/*
 * Routes a click on a settings row to its action by itemType, after a 500 ms throttle shared with
 * other listeners through PermissionHelper.lastCheckTime. Most types post an empty fragment result
 * to the parent fragment manager for a listener elsewhere to act on. The others open a fixed link,
 * share an invite, show the reset-password dialog, sign out or show the premium screen. Any type
 * outside 0 to 12 logs a what's-new analytics event and opens a URL read from remote config.
 */
package ai.moises.ui.usersettings

import ai.moises.analytics.AboutClickWhatsNewEvent
import ai.moises.analytics.AnalyticsManager
import ai.moises.analytics.LogoutEvent
import ai.moises.data.model.LinkItem
import ai.moises.data.model.PurchaseSource
import ai.moises.data.model.ShareSource
import ai.moises.data.remoteconfig.FirebaseRemoteConfigClient
import ai.moises.extension.shareViaBroadcast
import ai.moises.ui.MainActivity
import ai.moises.ui.common.ResetPasswordDialog
import ai.moises.ui.common.SettingItemView
import ai.moises.utils.PermissionHelper
import ai.moises.utils.WebViewLauncher
import android.os.SystemClock
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.appcompat.app.AppCompatActivity
import i2.HVB.XCPpqDuf

class SettingsItemClickListener(
    view: SettingItemView,
    private val fragment: UserSettingsFragment,
    private val itemType: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Ignore clicks that follow the previous one within 500 ms
        val isClickAllowed = SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime >= 500L
        // The time is written before the check result is used, so a rejected click still restarts
        // the window. For example, with clicks at 0, 300 and 600 ms, only the first passes,
        // because each later one is measured against the click just before it.
        PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime()
        if (!isClickAllowed) return
        when (itemType) {
            0 -> fragment.parentFragmentManager.setFragmentResult("CHORDS_CLICK_RESULT", bundleOf())
            1 -> fragment.parentFragmentManager.setFragmentResult("default_separation_option_clicked_result", bundleOf())
            2 -> fragment.parentFragmentManager.setFragmentResult("admin_clicked_result", bundleOf())
            3 -> WebViewLauncher.openUrl(LinkItem.Faq.url)
            4 -> fragment.parentFragmentManager.setFragmentResult("follow_us_clicked_result", bundleOf())
            // Nothing is shared when the fragment is detached and its context is null.
            5 -> fragment.context?.let { context -> shareViaBroadcast(context, shareSource = ShareSource.InviteFriends) }
            6 -> fragment.parentFragmentManager.setFragmentResult("my_account_clicked_result", bundleOf())
            7 -> fragment.parentFragmentManager.setFragmentResult("notifications_center_clicked_result", bundleOf())
            8 -> WebViewLauncher.openUrl(LinkItem.PrivacyPolicy.url)
            // The dialog shows only if the activity is an AppCompatActivity; the result is sent
            // either way.
            9 -> {
                (fragment.activity as? AppCompatActivity)?.let { authResultListener -> ResetPasswordDialog(authResultListener).show() }
                fragment.parentFragmentManager.setFragmentResult("reset_password_clicked_result", bundleOf())
            }
            10 -> {
                (fragment.activity as? AppCompatActivity)?.let { activity ->
                    activity.lifecycleScope.launch { fragment.viewModel.authManager.logOut(activity) }
                    AnalyticsManager.logEvent(LogoutEvent.LOGOUT)
                }
                fragment.parentFragmentManager.setFragmentResult("sign_out_clicked_result", bundleOf())
            }
            11 -> WebViewLauncher.openUrl(LinkItem.TermsOfService.url)
            12 -> {
                // The result is posted first, and the premium screen opens only when the host
                // activity is a MainActivity.
                fragment.parentFragmentManager.setFragmentResult("upgrade_to_premium_button_result", bundleOf())
                (fragment.activity as? MainActivity)?.showPremiumScreen(PurchaseSource.ProfileSettingsPage)
            }
            else -> {
                AnalyticsManager.logEvent(AboutClickWhatsNewEvent.ABOUT_CLICK_WHATS_NEW)
                // The URL is read from remote config at click time, so it follows whatever value
                // was last fetched for that key.
                val url = FirebaseRemoteConfigClient.getRemoteConfig().getString(XCPpqDuf.GOowUoa)
                WebViewLauncher.openUrl(url)
            }
        }
    }

}
