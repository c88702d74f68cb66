/*
 * Holds one task's mixer settings (pitch, capo, speed, per-track states, trim, count-in, metronome
 * signature, duration), with Gson names for serialization; tracksStates is also read from the key
 * tracksStatus. equals and hashCode ignore track order, and isEquivalentTo loosens the track
 * comparison. fromTracks builds a neutral starting state from loaded tracks.
 */
package ai.moises.data.model

import ai.moises.player.mixer.MetronomeDefaults
import com.google.gson.annotations.SerializedName

data class MixerStateEntity(
    @SerializedName("taskID")
    val taskID: String,
    @SerializedName("pitchSemitones")
    val pitchSemitones: Int,
    @SerializedName("capo")
    val capo: Int,
    @SerializedName("speed")
    val speed: Float,
    @SerializedName(value = "tracksStates", alternate = ["tracksStatus"])
    val tracksStates: List<TrackStateEntity>,
    @SerializedName("trim")
    val trim: TimeRegion,
    @SerializedName("countIn")
    val countIn: Int?,
    @SerializedName("metronomeSignature")
    val metronomeSignature: MetronomeSignature,
    val taskSeparationType: TaskSeparationType?,
    @SerializedName("duration")
    val duration: Long,
) {

    // Track states are matched by id, so their order does not matter.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MixerStateEntity) return false

        // taskSeparationType is not compared, so two states that differ only there are equal; the
        // size check together with the lookup by id makes [a, b] equal to [b, a].
        return taskID == other.taskID &&
            pitchSemitones == other.pitchSemitones &&
            speed == other.speed &&
            capo == other.capo &&
            tracksStates.size == other.tracksStates.size &&
            tracksStates.all { other.tracksStates.firstOrNull { it2 -> it2.id == it.id } == it } &&
            trim == other.trim &&
            metronomeSignature == other.metronomeSignature &&
            duration == other.duration &&
            countIn == other.countIn
    }

    override fun hashCode(): Int {
        // Summing the track hashes keeps the hash independent of track order, as equals is; the
        // fields left out here only make the hash coarser without breaking its agreement with
        // equals.
        var result = pitchSemitones + speed.toInt()
        result = tracksStates.sumOf { it.hashCode() } + result
        result = result + metronomeSignature.hashCode()
        return result
    }

    // Like equals, but each track state only has to be equivalent to the first one with the same id.
    fun isEquivalentTo(other: MixerStateEntity): Boolean {
        // A track with no counterpart of the same id in other yields null, so the == true check
        // fails the whole result.
        val tracksAreEquivalent =
            tracksStates.all { myTrackState ->
                other.tracksStates.firstOrNull { otherTrackState ->
                    otherTrackState.id == myTrackState.id
                }?.isEquivalentTo(myTrackState) == true
            }

        // Strict equality is tried first; the fallback repeats the same field checks but replaces
        // the exact track match with the equivalence computed above.
        return equals(other) || (
            taskID == other.taskID &&
                pitchSemitones == other.pitchSemitones &&
                capo == other.capo &&
                speed == other.speed &&
                tracksStates.size == other.tracksStates.size &&
                tracksAreEquivalent &&
                trim == other.trim &&
                metronomeSignature == other.metronomeSignature &&
                duration == other.duration &&
                countIn == other.countIn
            )
    }

    companion object {
        fun fromTracks(
            tracks: List<LocalTrack>,
            taskSeparationType: TaskSeparationType?,
        ): MixerStateEntity {
            val tracksStates =
                tracks.map { track ->
                    TrackStateEntity.fromTrack(track)
                }
            // taskID comes from the first TaskTrack, or is empty when there is none.
            val runnerTrack =
                tracks.firstOrNull { it is TaskTrack }
                    .let { it as? TaskTrack }
            val taskID = runnerTrack?.taskId.orEmpty()
            // Duration comes from the first track that is not a metronome, so [metronome 5000,
            // stem 180000] gives 180000 and a trim of 0..180000; with no such track both are 0.
            val duration = tracks.firstOrNull { it.type != TrackType.Metronome }?.duration ?: 0L
            val trim =
                TimeRegion(
                    0L,
                    duration,
                )
            // The remaining settings start neutral: no pitch shift or capo, normal speed, no
            // count-in and the default metronome signature.
            return MixerStateEntity(
                taskID = taskID,
                tracksStates = tracksStates,
                pitchSemitones = 0,
                capo = 0,
                speed = 1f,
                trim = trim,
                countIn = 0,
                metronomeSignature = MetronomeDefaults.defaultSignature,
                taskSeparationType = taskSeparationType,
                duration = duration,
            )
        }
    }
}
