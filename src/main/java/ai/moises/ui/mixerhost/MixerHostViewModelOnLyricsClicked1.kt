/*
 * Handles opening or closing lyrics: refreshes lyrics state, saves the open flag for the current
 * task, tracks the click, updates the last limited feature used, and launches transcription on the
 * IO dispatcher when opening.
 */
package ai.moises.ui.mixerhost

import ai.moises.analytics.MixerEvent
import ai.moises.analytics.MixerEvent.MediaInteractedEvent.Feature
import ai.moises.data.service.local.songsettings.LimitedFeatures
import ai.moises.domain.lyricsprovider.Success
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

suspend fun MixerHostViewModel.onLyricsClicked1(isOpen: Boolean) {
    refreshLyricsState()
    val taskId = mixerRepository.currentTaskFlow().firstOrNull()?.taskId.orEmpty()
    songSettingsService.setLyricsStatus(taskId, isOpen)
    analyticsTracker.trackEvent(Feature.Lyrics)

    _lyricsState.value?.also { result ->
        val isPreviouslyOpened = result is Success
        // Opening loaded lyrics removes Lyrics as last limited feature; closing sets it.
        if (isPreviouslyOpened && isOpen) {
            removeLastLimitedFeatureUsed(LimitedFeatures.Lyrics)
        } else if (isPreviouslyOpened) {
            setLastLimitedFeatureUsed(LimitedFeatures.Lyrics)
        }
    }

    if (isOpen) {
        viewModelScope.launch(Dispatchers.IO) {
            startTranscribeIfNeeded()
        }
    }
}
