/*
 * Handles two kinds of home-screen click, chosen by clickType: 0 opens search on the fragment's
 * search bar, and any other value opens the upload screen with the library as source. Both kinds
 * share one debounce timestamp in PermissionHelper, so a click of either kind blocks the other for
 * 500 ms.
 */
package ai.moises.ui.home

import ai.moises.analytics.AnalyticsManager
import ai.moises.analytics.SearchBarClickEvent
import ai.moises.analytics.TaskEvent.UploadSource
import ai.moises.data.sharedpreferences.userstore.UserSharedPreferencesImpl
import ai.moises.utils.PermissionHelper
import android.os.SystemClock
import android.view.View
import android.widget.TextView

class HomeClickListener(view: TextView, private val fragment: HomeFragment, private val clickType: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (clickType) {
            0 -> {
                // Ignores clicks that come less than 500 ms after the previous one
                val isClickAllowed = SystemClock.elapsedRealtime() - PermissionHelper.lastClickTime >= 500L
                // The time is saved even for an ignored click, so rapid taps keep extending the
                // block: clicks at 1000, 1300 and 1700 ms open only the one at 1000.
                PermissionHelper.lastClickTime = SystemClock.elapsedRealtime()
                if (isClickAllowed) {
                    val userSharedPreferences = UserSharedPreferencesImpl.instance
                    // The first-search flag counts as true when it is unset. The event is logged
                    // once and the flag is then cleared, and search opens either way, even when
                    // the preferences instance is null.
                    if (userSharedPreferences != null &&
                        userSharedPreferences.sharedPreferences.getBoolean("USER_FIRST_SEARCH_OPEN", true)
                    ) {
                        AnalyticsManager.instance.register(SearchBarClickEvent.SEARCH_BAR_CLICK)
                        UserSharedPreferencesImpl.instance?.setIsFirstSearchOpen(false)
                    }
                    fragment.onSearchItemSelected(fragment.binding?.searchBar!!)
                }
            }
            else -> {
                val isClickAllowed = SystemClock.elapsedRealtime() - PermissionHelper.lastClickTime >= 500L
                PermissionHelper.lastClickTime = SystemClock.elapsedRealtime()
                if (isClickAllowed) {
                    fragment.mainActivity()?.run {
                        openUploadScreen(UploadSource.Library)
                    }
                }
            }
        }
    }
}
