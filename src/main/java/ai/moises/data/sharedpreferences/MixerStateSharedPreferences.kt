/*
 * Keeps one mixer state per task as JSON in a private preferences file, under the key "mixer_"
 * followed by the task ID, which both saveMixerState and getMixerState use. When reading, a stored
 * value that fails to parse is logged and treated as absent. Saved track states with a blank track
 * ID are matched to the current tracks by type and given their IDs. Every state then gets a
 * positive volume to restore after sliding.
 */
package ai.moises.data.sharedpreferences

import ai.moises.analytics.AnalyticsUtils
import ai.moises.data.model.MetronomeSignature
import ai.moises.data.model.MetronomeTrack
import ai.moises.data.model.MixerStateEntity
import ai.moises.data.model.Track
import ai.moises.data.model.TrackStateEntity
import ai.moises.data.model.TrackType
import ai.moises.extension.indexOfFirstOrNull
import ai.moises.extension.parseJson
import ai.moises.ui.MainApplication

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson

import java.util.ArrayList

class MixerStateSharedPreferences(context: MainApplication) {

    private val gson: Gson by lazy { MixerStateSharedPreferencesGson }

    private val preferences: SharedPreferences = context.getSharedPreferences("mixer_status", Context.MODE_PRIVATE)

    /** Stores the state as JSON under the key getMixerState reads. */
    fun saveMixerState(taskId: String, mixer: MixerStateEntity) {
        // apply updates the in-memory map at once and writes to disk in the background, so a
        // getMixerState call right after this one already sees the new value.
        preferences.edit().putString("mixer_$taskId", gson.toJson(mixer)).apply()
    }

    fun getMixerState(
        taskId: String,
        tracks: List<Track>,
    ): MixerStateEntity? {
        val mixerSaved: MixerStateEntity? = try {
            preferences.getString("mixer_$taskId", null)?.parseJson(MixerStateEntity::class.java, gson)
        } catch (exception: Exception) {
            // Any failure to read or parse is reported and becomes null, so callers get the same
            // result as when nothing was saved.
            AnalyticsUtils.logException("getInstance(...)", exception)
            null
        }

        // Gives the track's ID to the first state of the same type whose ID is blank. Each call
        // fills one blank slot, so two tracks of one type fill two such states in list order. A
        // track with no blank state of its type changes nothing.
        fun setupTrackIdToTrackState(
            status: ArrayList<TrackStateEntity>,
            track: Track,
        ) {
            val trackIndex =
                status.indexOfFirstOrNull { it.type == track.type && it.trackId.isBlank() }
            if (trackIndex != null) {
                val trackStatus = status[trackIndex]
                status[trackIndex] = trackStatus.copy(
                    trackId = track.id,
                )
            }
        }

        // Repair runs only when at least one state has a blank ID; otherwise the saved states pass
        // through unchanged. Either way the volume step follows: for example, volumeBeforeSliding
        // null with volume 0 gives 0.75, and volume 0.5 gives 0.5.
        return mixerSaved?.let { configuration ->
            (configuration.takeIf { config ->
                // checks if some state has no track ID, so its data is outdated
                config.tracksStates.any { it.trackId.isBlank() }
            }?.let { config ->
                val trackStates = ArrayList(config.tracksStates)
                val tracksNotMetronome = tracks.filter { track ->
                    track.type != TrackType.Metronome
                }
                tracksNotMetronome.forEach { track ->
                    setupTrackIdToTrackState(trackStates, track)
                }
                // Removing the non-metronome tracks leaves only the metronome-type tracks. The
                // next line keeps just those that are MetronomeTrack instances.
                val tracksExceptMetronome =
                    (tracks - tracksNotMetronome.toSet())
                val metronomeTracks = tracksExceptMetronome.mapNotNull { it as? MetronomeTrack }
                val currentMetronomeCount = trackStates.count {
                    it.type == TrackType.Metronome
                }
                // With exactly one saved metronome state, only the first Normal-signature
                // metronome track may claim it. Otherwise each metronome track, in order, takes
                // the next blank metronome state, if one is left.
                if (currentMetronomeCount == 1) {
                    metronomeTracks.firstOrNull { it.signature == MetronomeSignature.Normal }
                        ?.let { metronomeTrack ->
                            setupTrackIdToTrackState(trackStates, metronomeTrack)
                        }
                } else {
                    metronomeTracks.forEach { metronomeTrack ->
                        setupTrackIdToTrackState(trackStates, metronomeTrack)
                    }
                }
                config.copy(tracksStates = trackStates)
            } ?: configuration).let { config ->
                // falls back to a default volume when the saved one is missing or not positive
                config.copy(
                    tracksStates = config.tracksStates.map { trackState ->
                        trackState.copy(
                            volumeBeforeSliding = (trackState.volumeBeforeSliding ?: trackState.volume)
                                .takeIf { it > 0.0f } ?: 0.75f,
                        )
                    },
                )
            }
        }
    }
}
