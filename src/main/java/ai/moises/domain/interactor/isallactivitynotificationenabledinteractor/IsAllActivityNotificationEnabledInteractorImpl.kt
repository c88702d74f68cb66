/*
 * Reports whether activity notifications are fully enabled, requiring system notifications,
 * activity push and activity email to all be on in one preferences snapshot.
 */
package ai.moises.domain.interactor.isallactivitynotificationenabledinteractor

import ai.moises.data.dao.NotificationUtils
import ai.moises.utils.UserPreferencesManager

class IsAllActivityNotificationEnabledInteractorImpl(
    private val userCommunicationPreferencesManager: UserPreferencesManager,
    private val notificationUtils: NotificationUtils,
) {
    suspend operator fun invoke(): Boolean {
        // A null snapshot gives false, and a null push or email flag counts as off because each is
        // compared with true.
        return userCommunicationPreferencesManager.savePreferencesSnapshot()?.let {
            val activityNotification = it.communication.activity
            val pushNotificationsOverallEnabled =
                notificationUtils.isNotificationsEnabled() &&
                    (activityNotification.push == true)
            val emailNotificationEnabled = activityNotification.email == true
            pushNotificationsOverallEnabled && emailNotificationEnabled
        } ?: false
    }
}
