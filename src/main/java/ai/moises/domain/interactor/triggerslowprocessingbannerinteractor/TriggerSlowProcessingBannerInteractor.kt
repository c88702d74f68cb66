/*
 * Shows a notification banner about slow processing, which stays until it is dismissed, but only
 * when the current user's feature flags enable the slower processing time flag. The check and the
 * banner run on the injected dispatcher, and any failure is swallowed.
 */
package ai.moises.domain.interactor.triggerslowprocessingbannerinteractor

import ai.moises.R
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.ui.common.banner.NotificationBannerUtil
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import resources.ResourceProvider

class TriggerSlowProcessingBannerInteractor(
    private val dispatcher: CoroutineDispatcher,
    private val userRepository: UserMarker,
    private val resourceProvider: ResourceProvider,
) {

    suspend operator fun invoke() {
        withContext(dispatcher) {
            // Errors from fetching the user or from showing the banner are caught here, so the
            // caller gets no signal that the banner failed.
            kotlin.runCatching {
                // A null user, null flags or a false flag all skip the banner, because only an
                // explicit true matches.
                if (userRepository.getCurrentUser()?.featureFlags?.slowerProcessingTime == true) {
                    showSlowProcessingBanner()
                }
            }
        }
    }

    /**
     * The banner is shown with a maximum duration and the highest priority, so it stays until it
     * is dismissed.
     */
    private fun showSlowProcessingBanner() {
        // All texts come from the resource provider, and taps on the action button are handled by
        // a new TriggerSlowProcessingBannerAction.
        NotificationBannerUtil.show(
            title =
            resourceProvider.getString(R.string.error_title_slow_processing_time).toString(),
            description = resourceProvider.getString(R.string.error_subtitle_slow_processing_time)
                .toString(),
            bottomNotificationListener = TriggerSlowProcessingBannerAction(),
            duration = Long.MAX_VALUE,
            bannerStyle = 2132083440,
            actionText = resourceProvider.getString(R.string.common_ok).toString(),
            priority = Int.MAX_VALUE,
            icon = R.drawable.ic_prohibited
        )
    }
}
