package ai.moises.player.mixer

import ai.moises.audiomixer.Balance

/**
 * Represents the configuration settings for a track in the mixer, including the track ID,
 * volume level, and balance settings. This data is used to apply specific audio settings
 * to individual tracks within the mixer.
 *
 * @property trackId The unique identifier of the track to which the configuration applies.
 * @property volume The volume level for the track.
 * @property balance The balance settings for the track.
 */
public data class TrackConfig(
    val trackId: String,
    val volume: Float,
    val balance: Balance
)
