/*
 * Asks the notification repository to reload its notifications and keeps any failure from reaching
 * the caller.
 */
package ai.moises.domain.interactor.refreshunreadnotificationinteractor

import ai.moises.analytics.AnalyticsUtils
import ai.moises.data.repository.notificationrepository.NotificationEventMarker

class RefreshUnreadNotificationsInteractor(private val notificationRepository: NotificationEventMarker) {
	suspend operator fun invoke() {
		try {
			notificationRepository.reloadNotifications()
		} catch (error: Throwable) {
			// Every Throwable is logged rather than rethrown, so invoke returns normally even when
			// the reload fails.
			AnalyticsUtils.logThrowable("getInstance(...)", error)
		}
	}
}
