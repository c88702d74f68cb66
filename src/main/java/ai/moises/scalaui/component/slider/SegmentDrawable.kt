package ai.moises.scalaui.component.slider

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.ShapeDrawable

/**
 * A zero width or height follows the bounds on that axis; otherwise a box of that size is centered
 * in the bounds, anchored at 0 when the center is 0.
 */
class SegmentDrawable(
  gap: Float = 0f,
  private val height: Float = 0f,
  private val width: Float,
  private val cornerRadius: Float
) : ShapeDrawable() {

  private val rect = RectF()
  var segments = emptyList<SegmentDetails>()
    private set
  /**
   * All four corners get the same x and y radius.
   */
  private val cornerRadii = FloatArray(8) { cornerRadius }

  var path: Path? = null
  var clipOut: Boolean = false
  var start: Float = 0f
  var end: Float = 0f
  var gap: Float = gap

  /**
   * Each segment gets its own RectF, reused across draws; invalidateSelf schedules a redraw.
   */
  fun setSegments(segments: List<DrawableSegment>) {
    this.segments = segments.map { SegmentDetails(it, RectF()) }
    invalidateSelf()
  }

  /**
   * sStart and sEnd are fractions of the width; they are stored so onBoundsChange can rebuild the
   * clip path.
   */
  fun setRange(sStart: Float, sEnd: Float) {
    this.start = sStart
    this.end = sEnd

    val bounds = bounds

    // Example: bounds 0..200 with width 100 gives center 100, left 50, right 150, finalWidth 100,
    // and sStart 0.2 puts rect.left at 70.
    val left = if (width == 0f) {
      // use parent left value
      bounds.left.toFloat()
    } else if (bounds.centerX() == 0) {
      // no center, fill whole width
      0f
    } else {
      // limit left. width limited in drawing operation
      bounds.centerX() - width / 2
    }
      .coerceAtLeast(0f)

    val top = if (height == 0f) {
      // use parent top value
      bounds.top.toFloat()
    } else if (bounds.centerY() == 0) {
      // no center, fill whole height
      0f
    } else {
      // limit top. height limited in drawing operation
      bounds.centerY() - height / 2
    }

    val right = if (width == 0f) {
      // use parent right value
      bounds.right.toFloat()
    } else if (bounds.centerX() == 0) {
      // no center, fill whole width
      width
    } else {
      // fill from center to width
      bounds.centerX() + width / 2
    }

    val bottom = if (height == 0f) {
      // use parent bottom value
      bounds.bottom.toFloat()
    } else if (bounds.centerY() == 0) {
      // no center, fill whole height
      height
    } else {
      // limit bottom. height limited in drawing operation
      bounds.centerY() + height / 2
    }

    val finalWidth = right - left

    rect.let {
      it.left = left + finalWidth * sStart
      it.right = left + finalWidth * sEnd
      it.top = top
      it.bottom = bottom
    }
    path = Path().apply { addRoundRect(rect, cornerRadii, Path.Direction.CW) }
  }

  override fun onBoundsChange(bounds: Rect) {
    super.onBoundsChange(bounds)

    // The path depends on bounds, so it is rebuilt from the last stored range.
    setRange(start, end)
  }

  override fun draw(canvas: Canvas) {

    val bounds = bounds

    // This must stay in step with the geometry in setRange, or segments and clip path disagree.
    val left = if (width == 0f) {
      // use parent left value
      bounds.left.toFloat()
    } else if (bounds.centerX() == 0) {
      // no center, fill whole width
      0f
    } else {
      // limit left. width limited in drawing operation
      bounds.centerX() - width / 2
    }
      .coerceAtLeast(0f)

    val top = if (height == 0f) {
      // use parent top value
      bounds.top.toFloat()
    } else if (bounds.centerY() == 0) {
      // no center, fill whole height
      0f
    } else {
      // limit top. height limited in drawing operation
      bounds.centerY() - height / 2
    }

    val right = if (width == 0f) {
      // use parent right value
      bounds.right.toFloat()
    } else if (bounds.centerX() == 0) {
      // no center, fill whole width
      width
    } else {
      // fill from center to width
      bounds.centerX() + width / 2
    }

    val bottom = if (height == 0f) {
      // use parent bottom value
      bounds.bottom.toFloat()
    } else if (bounds.centerY() == 0) {
      // no center, fill whole height
      height
    } else {
      // limit bottom. height limited in drawing operation
      bounds.centerY() + height / 2
    }

    val totalWidth = right - left

    // With no path yet (setRange never called), segments draw unclipped.
    path.let { drawPath ->
      if (drawPath == null) {
        return@let
      }

      // clipOut keeps drawing outside the path; otherwise only inside it.
      if (clipOut) {
        canvas.clipOutPath(drawPath)
      } else {
        canvas.clipPath(drawPath)
      }
    }

    segments.forEachIndexed { index, segment ->

      val gap = if (index == segments.size - 1) {
        0f // last item should not have a gap
      } else {
        // The local val is not in scope in its own initializer, so this reads the gap property.
        gap
      }

      val segmentDrawableSegment = segment.drawableSegment

      val startX = left + (totalWidth * segmentDrawableSegment.start)
      // Subtracting the gap leaves space before the next segment starts.
      val endX = left + (totalWidth * segmentDrawableSegment.end) - gap

      paint.apply {
        if (segmentDrawableSegment.colors.size > 1) {
          // Gradient colors use defaultColor only; the drawable state is ignored here.
          val colors = segmentDrawableSegment.colors.map { it.defaultColor }.toIntArray()
          val colorPositions =
            segmentDrawableSegment.colors.indices
              .map { (1f / (segmentDrawableSegment.colors.size - 1)) * it }.toFloatArray()
          shader = LinearGradient(
            startX,
            0f,
            endX,
            0f,
            colors,
            colorPositions,
            Shader.TileMode.CLAMP
          )
          // Skips the solid-color branch so the gradient shader stays set.
          return@apply
        }

        // An empty colors list throws here.
        val color = segmentDrawableSegment.colors.first()

        setColor(color.getColorForState(state, color.defaultColor))

        // The paint is shared across segments, so a gradient from an earlier segment must be
        // cleared.
        shader = null
      }

      segment.rect.apply {
        this.left = startX
        this.top = top
        this.right = endX
        this.bottom = bottom
      }

      canvas.drawRoundRect(
        segment.rect,
        cornerRadius,
        cornerRadius,
        paint
      )
    }
  }

  /**
   * Reporting stateful lets the view pass its state in, so getColorForState picks the matching
   * color.
   */
  override fun isStateful() = true

}
