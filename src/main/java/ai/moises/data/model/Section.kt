/*
 * Describes a labelled span from startTime to endTime with selection flag.
 */
package ai.moises.data.model

data class Section(
  val id: Long,
  val label: String,
  val startTime: Long,
  val endTime: Long,
  val isSelected: Boolean,
)
