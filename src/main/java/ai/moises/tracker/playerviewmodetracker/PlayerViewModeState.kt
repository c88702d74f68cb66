/*
 * A combined view mode key and how many milliseconds it lasted.
 */
package ai.moises.tracker.playerviewmodetracker

internal data class PlayerViewModeState(
    val playerViewMode: String,
    val duration: Long
)
