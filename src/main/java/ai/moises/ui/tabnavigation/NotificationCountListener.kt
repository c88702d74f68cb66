/*
 * Shows or removes the badge on the playlists tab from a notification count. A positive count
 * creates or updates a styled badge that shows the number, and zero or less removes the badge. The
 * visibility and offset are computed at once, but the view work waits until the fragment is
 * resumed.
 */
package ai.moises.ui.tabnavigation

import ai.moises.R
import ai.moises.extension.doWhenResumed
import ai.moises.extension.resolveThemeAttr
import android.graphics.Color

internal class NotificationCountListener(
    private val fragment: TabNavigationFragment
) : (Int) -> Unit {
    override fun invoke(notificationsCount: Int) {
        val bottomNavItem = TabNavigationFragment.TabItem.PLAYLISTS
        val isBadgeVisible = notificationsCount > 0
        // The badge offset depends on whether a count is shown
        val offsetDrawable = if (notificationsCount > 0) {
            R.dimen.m3_badge_center_vertical_offset_with_text_size
        } else {
            R.dimen.m3_badge_center_vertical_offset_text_size
        }

        // The captured values are applied once the fragment is resumed. If the binding has no
        // bottom navigation, nothing happens.
        fragment.doWhenResumed {
            fragment.viewBinding.bottomNavigation?.let { bottomNavigation ->
                if (isBadgeVisible) {
                    bottomNavigation.getOrCreateBadge(bottomNavItem.itemId).apply {
                        backgroundColor = bottomNavigation.context.resolveThemeAttr(2130968578)
                        horizontalOffset = bottomNavigation.resources.getDimensionPixelOffset(2131166231)
                        verticalOffset = bottomNavigation.resources.getDimensionPixelOffset(offsetDrawable)
                        // The badge shortens counts that need more than 3 characters, so 150 is
                        // shown as 99+.
                        maxCharacterCount = 3
                        notificationsCount.takeIf { it > 0 }?.let { number = it }
                        setTextAppearance(2132083299)
                        badgeTextColor = Color.BLACK
                    }
                } else {
                    bottomNavigation.removeBadge(bottomNavItem.itemId)
                }
            }
        }
    }
}
