/*
 * Refreshes unread notifications; runCatching drops any failure without logging it.
 */
package ai.moises.ui

internal suspend fun MainActivityViewModel.refreshUnreadNotifications() {
    runCatching { refreshUnreadNotificationsInteractor() }
}
