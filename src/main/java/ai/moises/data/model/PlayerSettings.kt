/*
 * Player options with defaults; only auto-play and play-all-songs can change in place.
 */
package ai.moises.data.model

data class PlayerSettings(
    val isChordEnabled: Boolean = true,
    val isReplayEnabled: Boolean = false,
    var isAutoPlayEnabled: Boolean = true,
    val countInSize: Int = 0,
    val trim: TimeRegion = TimeRegion(),
    var isPlayAllSongsEnabled: Boolean = false,
)
