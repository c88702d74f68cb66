/*
 * Builds the audio mix request for one track of a playable task. invoke picks the path by track
 * type: a metronome track yields at most one config, which users without premium access get only
 * when its region passes the length check, with its end capped. Any other track yields one config
 * for each attached track that the task contains. Configs come from the mixer repository, and null
 * configs are dropped, so a request may be empty.
 */
package ai.moises.domain.interactor.gettrackaudiomixrequestinteractor

import ai.moises.audiomixer.AudioMixConfig
import ai.moises.audiomixer.AudioMixRequest
import ai.moises.data.model.MetronomeTrack
import ai.moises.data.model.TimeRegion
import ai.moises.data.model.Track
import ai.moises.data.model.TrackType
import ai.moises.data.repository.mixerrepository.MixerRepositoryCallbacks
import ai.moises.data.repository.mixerrepository.MixerRepositoryImpl
import ai.moises.domain.interactor.getattatchedtrackidsinteractor.GetAttachedTrackIdsInteractorImpl
import ai.moises.domain.interactor.gethasaccesstomixerpremiumcontentinteractor.GetHasAccessToMixerPremiumContentInteractorImpl
import ai.moises.domain.model.PlayableTask
import ai.moises.domain.interactor.getisplaybackpastfreecontentlimitinteractor.GetIsPlaybackPastFreeContentLimitInteractorImpl

class GetTrackAudioMixRequestInteractorImpl(
    private val mixerRepository: MixerRepositoryCallbacks,
    private val getAttachedTrackIdsInteractor: GetAttachedTrackIdsInteractorImpl,
    private val getHasAccessToMixerPremiumContentInteractor: GetHasAccessToMixerPremiumContentInteractorImpl,
    private val getIsPlaybackPositionPremiumInteractor: GetIsPlaybackPastFreeContentLimitInteractorImpl,
) {

    /**
     * The result is always an AudioMixRequest; an empty config list stands for nothing to mix.
     */
    suspend operator fun invoke(task: PlayableTask, track: Track): AudioMixRequest {
        return when (track.type) {
            TrackType.Metronome -> getMetronomeTrackAudioMixRequest(task, track)
            else -> getStemTrackAudioMixRequest(task, track)
        }
    }

    private suspend fun getMetronomeTrackAudioMixRequest(task: PlayableTask, track: Track): AudioMixRequest {
        val trackAudioMixConfigs = mutableListOf<AudioMixConfig>()
        val hasMetronomeTrack = task.tracks.any { it is MetronomeTrack }

        // If the task has no metronome track, or the track is not a MetronomeTrack, the request
        // stays empty.
        if (hasMetronomeTrack && track is MetronomeTrack) {
            val config = (mixerRepository as MixerRepositoryImpl).getAudioMixConfig(track)

            if (config != null) {
                val restrictedConfig = getMetronomeAudioConfigForUser(task, config)
                if (restrictedConfig != null) {
                    trackAudioMixConfigs.add(restrictedConfig)
                }
            }
        }

        return AudioMixRequest(trackAudioMixConfigs)
    }

    private suspend fun getMetronomeAudioConfigForUser(task: PlayableTask, config: AudioMixConfig): AudioMixConfig? {
        // Users with premium access get the repository config unchanged, with no length check.
        if (getHasAccessToMixerPremiumContentInteractor(task)) {
            return config
        }

        // Without premium access the metronome is only mixed for regions of at most one minute
        val trimRegion = config.trimRegion
        // A duration of exactly 60000 still passes; 60001 yields null, so the metronome is left
        // out.
        if (trimRegion.duration > 60000L) {
            return null
        }

        // The end is start plus duration, capped at 60000. For example, start 30000 and duration
        // 45000 give 75000, so endTime becomes 60000.
        val newRegion = trimRegion.withEnd(
            endTime = (trimRegion.start + trimRegion.duration).coerceAtMost(60000L)
        )

        // Copies every field of the repository config and replaces only trimRegion.
        return AudioMixConfig(
            track = config.track,
            volume = config.volume,
            balance = config.balance,
            speed = config.speed,
            pitch = config.pitch,
            sampleRate = config.sampleRate,
            duration = config.duration,
            isActivated = config.isActivated,
            trimRegion = newRegion
        )
    }

    private suspend fun getStemTrackAudioMixRequest(task: PlayableTask, track: Track): AudioMixRequest {
        val attachedStemTrackIds = getAttachedTrackIdsInteractor(track.id)
        // Attached ids with no matching track in the task are dropped, and the order of the ids is
        // kept.
        val attachedStemTracks = attachedStemTrackIds.mapNotNull { id ->
            task.tracks.firstOrNull { it.id == id }
        }

        val trackAudioMixConfigs = mutableListOf<AudioMixConfig>()
        for (stemTrack in attachedStemTracks) {
            val config = (mixerRepository as MixerRepositoryImpl).getAudioMixConfig(stemTrack)
            if (config != null) {
                trackAudioMixConfigs.add(config)
            }
        }

        return AudioMixRequest(trackAudioMixConfigs)
    }
}
