/*
 * Fetches lyrics for the task from a provider chosen by whether the task is a demo, and collects
 * them into the view model.
 */
package ai.moises.ui.mixerhost

import ai.moises.analytics.AnalyticsUtils
import ai.moises.domain.lyricsprovider.LyricsLoadingState
import ai.moises.domain.model.PlayableTask
import kotlinx.coroutines.flow.catch

internal suspend fun MixerHostViewModel.setupLyricsStateListener(playableTask: PlayableTask) {
    lyricsProviderFactory
        .getLyricsProvider(needsYoutubeAudio = playableTask.isDemo)
        .fetchLyrics(playableTask.taskId)
        .catch {
            lyricsLoadingState.value = LyricsLoadingState
            AnalyticsUtils.logThrowable("getInstance(...)", it)
        }
        .collect(MixerHostFlowCollector(this, 3))
}
