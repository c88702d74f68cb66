/*
 * Pairs a drawable segment with the rectangle it was last drawn into.
 */
package ai.moises.scalaui.component.slider

import android.graphics.RectF

data class SegmentDetails(
  val drawableSegment: DrawableSegment,
  val rect: RectF
)
