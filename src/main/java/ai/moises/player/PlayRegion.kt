/*
 * Pairs a time region with a maximum duration for playback.
 */
package ai.moises.player

import ai.moises.data.model.TimeRegion

data class PlayRegion(
    val timeRegion: TimeRegion,
    val maxDuration: Long
)
