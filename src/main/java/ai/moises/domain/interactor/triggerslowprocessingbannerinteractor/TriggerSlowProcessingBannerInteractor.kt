package ai.moises.domain.interactor.triggerslowprocessingbannerinteractor

import ai.moises.R
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.ui.common.banner.NotificationBannerUtil
import dispatchers.DispatcherProvider
import kotlinx.coroutines.withContext
import resources.ResourceProvider

class TriggerSlowProcessingBannerInteractor(
    private val dispatcher: DispatcherProvider,
    private val userRepository: UserMarker,
    private val resourceProvider: ResourceProvider,
) {

    suspend operator fun invoke() {
        withContext(dispatcher) {
            // Any failure, including a missing user, is swallowed, so no error reaches the caller.
            // A null user or null feature flags means no banner is shown.
            kotlin.runCatching {
                if (userRepository.getCurrentUser()?.featureFlags?.slowerProcessingTime == true) {
                    showSlowProcessingBanner()
                }
            }
        }
    }

    /**
     * The banner is shown with a maximum duration and an unlimited line count, so the full message
     * stays visible.
     */
    private fun showSlowProcessingBanner() {
        NotificationBannerUtil.show(
            title =
            resourceProvider.getString(R.string.error_title_slow_processing_time).toString(),
            message = resourceProvider.getString(R.string.error_subtitle_slow_processing_time)
                .toString(),
            primaryAction = TriggerSlowProcessingBannerAction(),
            durationMs = Long.MAX_VALUE,
            style = 2132083440,
            text = resourceProvider.getString(R.string.common_ok).toString(),
            maxLines = Int.MAX_VALUE,
            iconSrc = R.drawable.ic_prohibited
        )
    }
}
