/*
 * Decides whether the upload banner applies to the task; if it does, it keeps collecting each
 * latest limitation and upgradability pair into the view model's state collector, and if not, it
 * turns the banner state off.
 */
package ai.moises.ui.mixerhost

import ai.moises.analytics.AnalyticsUtils
import ai.moises.domain.model.PlayableTask
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

private suspend fun MixerHostViewModel.setupShowUploadBanner(
    scope: CoroutineScope,
    playableTask: PlayableTask
) = try {
    if (getShouldShowUploadBannerInteractor.shouldShowUploadBanner(playableTask)) {
        combine(limitationFlow, dispatchers.upgradabilityState()) { limitation, upgradability ->
            limitation to upgradability
        }
            .stateIn(scope)
            .collect(
                MixerHostStateCollector(this@setupShowUploadBanner, 9)
            )
    } else {
        uploadBannerState.value = false
    }
} catch (exception: CancellationException) {
    // Cancellation is rethrown so the coroutine stops normally; any other failure is only logged
    // and leaves banner state untouched.
    throw exception
} catch (exception: Throwable) {
    AnalyticsUtils.logThrowable("getInstance(...)", exception)
}
