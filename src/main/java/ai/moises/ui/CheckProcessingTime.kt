/*
 * Awaits triggerSlowProcessingBannerInteractor from within the caller's coroutine.
 */
package ai.moises.ui

internal suspend fun MainActivityViewModel.checkProcessingTime() {
    triggerSlowProcessingBannerInteractor()
}
