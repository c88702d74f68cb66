/*
 * When a bottom notification times out, the fragment's reference to it is cleared and
 * announceFocused is called on the profile header toolbar.
 */
package ai.moises.ui.profile

import ai.moises.extension.announceFocused
import ai.moises.ui.common.bottomnotification.NotificationTimeoutListener
import ai.moises.ui.common.header.HeaderToolbarLayout

internal class ProfileNotificationCallback(
    private val fragment: ProfileFragment
) : NotificationTimeoutListener {
    override fun onTimeout() {
        // The safe call skips clearing when the fragment holds no notification reference.
        fragment.bottomNotificationRef?.clear()
        (fragment.viewBinding.profileHeaderToolbar as HeaderToolbarLayout).announceFocused()
    }
}
