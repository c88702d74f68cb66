/*
 * One segment from start to end, optionally highlighted and labelled.
 */
package ai.moises.player.mixer.controltime

data class ProgressSegment(
    val end: Float,
    val start: Float,
    val isHighlighted: Boolean,
    val label: String?
)
