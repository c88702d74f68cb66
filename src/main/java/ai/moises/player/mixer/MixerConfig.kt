package ai.moises.player.mixer

import ai.moises.data.model.TimeRegion

/**
 * Represents the configuration settings that can be applied to the mixer.
 */
public data class MixerConfig(
    val pitch: Int,
    val speed: Float,
    val trim: TimeRegion,
    val tracksConfig: List<TrackConfig>
)
