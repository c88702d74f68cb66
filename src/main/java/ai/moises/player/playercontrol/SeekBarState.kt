/*
 * An immutable seek bar snapshot: progress segments, formatted current and end times, change flags
 * and a progress value.
 */
package ai.moises.player.playercontrol

internal data class SeekBarState(
    val progressSegments: List<ai.moises.scalaui.component.slider.ProgressSegment>,
    val currentTime: String,
    val endTime: String,
    val hasStartTimeChange: Boolean,
    val hasEndTimeChange: Boolean,
    val currentProgress: Float
)
