/*
 * Describes a range from start to end, with optional label and highlight.
 */
package ai.moises.scalaui.component.slider

data class ProgressSegment(
  val label: String?,
  val start: Float,
  val end: Float,
  val isHighlighted: Boolean
)
