/*
 * Builds a snapshot of which mixer features are active for the current song and stores it in
 * stateList as InitialMixerState entries. trackCurrentState reads the current values of the mixer
 * repository's state flows, the merged player settings for the current user and track, the
 * per-song lyrics and sections settings, and a feature config flag. It adds one entry for each
 * active feature. Each call replaces the previous list rather than adding to it. The mixer, player
 * settings and user dependencies are cast to concrete implementations, so any other implementation
 * makes the call throw a ClassCastException.
 */
package ai.moises.tracker.initialmixerstatetracker

import ai.moises.analytics.MixerEvent
import ai.moises.data.model.featureconfig.AppFeatureConfig
import ai.moises.data.repository.featureconfigrepository.FeatureConfigSource
import ai.moises.data.repository.mixerrepository.MixerRepositoryCallbacks
import ai.moises.data.repository.mixerrepository.MixerRepositoryImpl
import ai.moises.data.repository.playersettings.PlayerSettingsMarker
import ai.moises.data.repository.playersettings.UserPlayerSettingsRepository
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.data.repository.userrepository.UserRepositoryImpl
import ai.moises.data.service.local.songsettings.StateServiceHolder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.firstOrNull

internal class InitialMixerStateTrackerImpl(
    private val dispatcher: CoroutineDispatcher,
    private val mixerRepository: MixerRepositoryCallbacks,
    private val playerSettingsRepository: PlayerSettingsMarker,
    private val userRepository: UserMarker,
    private val songSettingsService: StateServiceHolder,
    private val featureConfigRepository: FeatureConfigSource,
) : InitialMixerStateTracker {

    /**
     * Holds the result of the latest trackCurrentState call and is empty until the first one.
     * Entries follow the fixed order of the checks, with at most one entry per feature.
     */
    internal var stateList: List<MixerEvent.MediaInteractedEvent.InitialMixerState> = emptyList()

    /**
     * All checks run in sequence inside apply, and the list is assigned only when they finish, so
     * stateList keeps its old value until every check has completed.
     */
    suspend fun trackCurrentState() {
        stateList = mutableListOf<MixerEvent.MediaInteractedEvent.InitialMixerState>().apply {
            val repository = mixerRepository as MixerRepositoryImpl
            // The state flow is read once for its current value; true means the mixer differs
            // from its default, so the stems were altered. A null flow skips this check.
            repository.isDifferentFromDefault()
                ?.value
                ?.takeIf { it }
                ?.let { add(MixerEvent.MediaInteractedEvent.InitialMixerState.StemAltered) }
            // The metronome counts as on only when it is activated and its volume is non-zero, so
            // an activated metronome at volume 0f adds nothing.
            repository.getMetronomeTrackStateFlow()
                ?.value
                ?.let { it.isActivated && it.volume != 0f }
                ?.takeIf { it }
                ?.let { add(MixerEvent.MediaInteractedEvent.InitialMixerState.MetronomeOn) }
            repository.isPitchChanged()
                ?.value
                ?.takeIf { it }
                ?.let { add(MixerEvent.MediaInteractedEvent.InitialMixerState.PitchChanged) }
            repository.isSpeedChanged()
                ?.value
                ?.takeIf { it }
                ?.let { add(MixerEvent.MediaInteractedEvent.InitialMixerState.SpeedChanged) }
            repository.isCountInChanged()
                ?.value
                ?.takeIf { it }
                ?.let { add(MixerEvent.MediaInteractedEvent.InitialMixerState.CountInOn) }
            repository.isTrimChanged()
                ?.value
                ?.takeIf { it }
                ?.let { add(MixerEvent.MediaInteractedEvent.InitialMixerState.TrimChanged) }
            // The chord lookup runs on the injected dispatcher. The block yields null, and so adds
            // nothing, when there is no current user or playable task, or when chords are disabled
            // in the merged settings.
            withContext(dispatcher) {
                val userId = (userRepository as UserRepositoryImpl).getCurrentUserId() ?: return@withContext null
                val trackId = mixerRepository.playableTaskFlow.value?.taskId
                    ?: return@withContext null
                (playerSettingsRepository as UserPlayerSettingsRepository)
                    .getMergedPlayerSettings(userId, trackId).isChordEnabled
                    .takeIf { it }
                    ?.let { MixerEvent.MediaInteractedEvent.InitialMixerState.ChordsOn }
            }?.let(this::add)
            getLyricsState()
                ?.let(this::add)
            getSongSectionsState()
                ?.let(this::add)
            // Any positive capo value adds the entry: a capo of 2 gives CapoOn, while 0 or a null
            // flow gives nothing.
            mixerRepository.getCapoFlow()
                ?.value
                ?.takeIf { it > 0 }
                ?.let { MixerEvent.MediaInteractedEvent.InitialMixerState.CapoOn }
                ?.let(this::add)
        }
    }

    /**
     * Returns SectionsOn only when a playable task exists, the SongSections config flag is enabled
     * (falling back to its default value), and the song's sections setting first emits true. A
     * flow that completes without emitting makes firstOrNull return null, so no entry is added.
     */
    private suspend fun getSongSectionsState(): MixerEvent.MediaInteractedEvent.InitialMixerState? {
        val taskId = (mixerRepository as MixerRepositoryImpl).playableTaskFlow.value?.taskId ?: return null
        val config = AppFeatureConfig.SongSections
        val enabledInConfig = featureConfigRepository.getFeatureConfig(config.key, config.defaultValue)
        return songSettingsService.observeSongSections(taskId).firstOrNull().takeIf {
            enabledInConfig && it == true
        }?.let { MixerEvent.MediaInteractedEvent.InitialMixerState.SectionsOn }
    }

    /**
     * Works like the sections check but has no feature flag. It returns LyricsOn only when a
     * playable task exists and the first lyrics value emitted for it is true.
     */
    private suspend fun getLyricsState(): MixerEvent.MediaInteractedEvent.InitialMixerState? {
        val taskId = (mixerRepository as MixerRepositoryImpl).playableTaskFlow.value?.taskId ?: return null
        return songSettingsService.observeLyrics(taskId).firstOrNull().takeIf {
            it == true
        }?.let { MixerEvent.MediaInteractedEvent.InitialMixerState.LyricsOn }
    }
}
