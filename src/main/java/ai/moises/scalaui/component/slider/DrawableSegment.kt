/*
 * Holds one segment's fractional start and end, plus its colors.
 */
package ai.moises.scalaui.component.slider

import android.content.res.ColorStateList

data class DrawableSegment(
  val start: Float,
  val end: Float,
  val colors: List<ColorStateList>
)
