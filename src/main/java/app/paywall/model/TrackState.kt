package app.paywall.model

import ai.moises.data.model.TrackRole
import ai.moises.data.model.TrackType

/**
 * Represents the state of an audio track in the player
 * 
 * @property type The type of track
 * @property isActivated Whether the track is activated
 * @property volume The volume level of the track
 * @property leftVolume The volume level for the left channel
 * @property rightVolume The volume level for the right channel
 * @property trackId Identifier for the track
 * @property trackRole The role of the track
 * @property volumeBeforeSliding The volume level before sliding
 * @property isBlocked Whether the track is blocked
 */
data class TrackState(
    val type: TrackType,
    val isActivated: Boolean,
    val volume: Float,
    val leftVolume: Float,
    val rightVolume: Float,
    val trackId: String,
    val trackRole: TrackRole?,
    val volumeBeforeSliding: Float?,
    val isBlocked: Boolean,
)
