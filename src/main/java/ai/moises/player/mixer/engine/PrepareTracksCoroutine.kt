package ai.moises.player.mixer.engine

import ai.moises.analytics.AnalyticsUtils
import ai.moises.data.model.Track
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal class PrepareTracksCoroutine(
    private val engine: MoisesMixerEngine,
    private val tracks: List<Track>,
    private val playWhenReady: Boolean,
    private val startTime: Long,
    private val onReady: () -> Unit,
) {
    suspend fun run() {
        try {
            // Wait for the first mixer state before preparing the tracks
            val mixerStateFlow = engine.mixerRepository.getMixerStateFlow() ?: return
            mixerStateFlow.first { it != null }
            engine.mixer.prepare2(tracks, playWhenReady, startTime) {
                // The config is applied asynchronously, so onReady may run before it lands. The song
                // is ready to play once it has landed: before, the trim (the end the mixer stops at)
                // is still empty.
                engine.scope.launch {
                    val mixerConfig = engine.getMixerConfigInteractor.getMixerConfig().first()
                    if (mixerConfig != null) {
                        engine.mixer.applyMixerConfig(mixerConfig)
                    }
                    engine.isSongReady.value = true
                }
                onReady()
            }
        } catch (e: Exception) {
            // Failures are logged rather than rethrown, so the caller's coroutine keeps running.
            AnalyticsUtils.logException("getInstance(...)", e)
        }
    }
}
