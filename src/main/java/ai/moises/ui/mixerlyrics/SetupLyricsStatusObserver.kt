/*
 * Fetches lyrics for a task and mirrors each status into lyricsLanguages, with a timed fallback. A
 * delayed job sets the empty state after 800 ms; each emission or error cancels it first. Success
 * also stores the result and publishes its lines to lyricsStatus.
 */
package ai.moises.ui.mixerlyrics

import ai.moises.analytics.AnalyticsUtils
import ai.moises.domain.lyricsprovider.LyricsEmptyState
import ai.moises.domain.lyricsprovider.LyricsLoadingState
import ai.moises.domain.lyricsprovider.LyricsState
import ai.moises.domain.lyricsprovider.Success
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch

internal suspend fun MixerLyricsViewModel.setupLyricsStatusObserver(
    scope: CoroutineScope,
    taskId: String,
) {
    // Switches the state only if no lyrics status arrives within 800 ms
    val asyncInProgress =
        scope.async {
            delay(800L)
            lyricsLanguages.setValue(LyricsEmptyState.INSTANCE)
        }
    val currentTaskInfo = getCurrentPlayableTaskInteractor().value
    // A missing task counts as not eligible, which picks the provider.
    val isFullStem = currentTaskInfo?.fullExperienceEligible ?: false
    val lyricsStatusProvider =
        lyricsStatusProviderFactory.createLyricsProvider(isFullStem)
    lyricsStatusProvider
        .fetchLyrics(taskId)
        .catch { error ->
            asyncInProgress.cancel()
            // On error the loading state is shown and a non-null throwable is logged.
            lyricsLanguages.setValue(LyricsLoadingState.INSTANCE)
            error?.let { exception -> AnalyticsUtils.logThrowable("getInstance(...)", exception) }
        }.collect { status ->
            asyncInProgress.cancel()
            // The cast throws unless each status is a LyricsState.
            lyricsLanguages.setValue(status as LyricsState)
            // Published lines reach the lyrics list.
            if (status is Success) status.lyricsResult?.let { lyricsResult = it; lyricsStatus.setValue(it.lyricsLines) }
        }
}
