/*
 * A section button that switches among three looks taken from SectionButtonState. setState applies
 * that state's style, swaps in a newly built background drawable and marks the view selected only
 * for Selected. Construction starts the button in Secondary. setStateAnimated calls setState first
 * and then, if the new background is a ProgressBackground, animates its progress from 0 to 1. The
 * press, enable and hover overrides all set the view's alpha: disabling pins it at 0.3, and the
 * hover and press effects run only while the button is enabled.
 */
package ai.moises.scalaui.component.button.section

import ai.moises.scalaui.R
import ai.moises.scalaui.component.animations.AlphaScaleAnimation
import ai.moises.scalaui.component.extension.resolveThemeColor
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import button.StateButton
import buttonbackground.ProgressBackground
import buttonbackground.SectionButtonBackground
import buttonbackground.SelectedButtonBackground
import buttonstate.SectionButtonState
import app.accessibility.AttributeApplier
import androidx.core.content.ContextCompat
import utils.toColorStateList

class ScalaUISectionButton(
    context: Context,
    attrs: AttributeSet?,
) : StateButton(context, attrs) {
    init {
        setState(SectionButtonState.Secondary)
    }

    override fun dispatchSetPressed(pressed: Boolean) {
        super.dispatchSetPressed(pressed)
        if (isEnabled) {
            // Pressing shrinks the button toward half size and releasing restores full size; the
            // animation is skipped while disabled, so a disabled button never scales.
            val scale = if (pressed) 0.5f else 1f
            AlphaScaleAnimation.animate(this, pressed, scale)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        alpha = if (enabled) 1f else 0.3f
    }

    override fun setHovered(hovered: Boolean) {
        super.setHovered(hovered)
        if (isEnabled) {
            // Hovering dims the button to 0.7 and leaving restores 1; the isEnabled check keeps a
            // disabled button at the 0.3 set by setEnabled instead of resetting it to 1 when the
            // pointer leaves.
            alpha = if (hovered) 0.7f else 1f
        }
    }

    fun setState(state: SectionButtonState) {
        AttributeApplier(this).applyStyle(state.styleRes)

        // Each call builds a new background from the current resources, and a color state list
        // that ContextCompat cannot find falls back to transparent. Only Selected passes progress
        // sizes, and Primary fills with the theme's colorOnPrimary and uses a transparent stroke.
        background = when (state) {
            is SectionButtonState.Selected -> SelectedButtonBackground(
                radius = resources.getDimension(R.dimen.scala_ui_radius_primary),
                backgroundColor = ContextCompat
                    .getColorStateList(context, R.color.scala_ui_background_fill_selected)
                    ?: Color.TRANSPARENT.toColorStateList(),
                strokeColor = context.resolveThemeColor(R.attr.colorPrimary),
                offset = resources.getDimension(R.dimen.scala_ui_track_shadow_offset),
                strokeWidth = resources.getDimension(R.dimen.scala_ui_shape_stroke_width),
                progressSize = resources.getDimension(R.dimen.scala_ui_progress_stroke_width),
                progressOffset = resources.getDimension(R.dimen.scala_ui_shape_stroke_width)
            )
            is SectionButtonState.Secondary -> SectionButtonBackground(
                radius = resources.getDimension(R.dimen.scala_ui_radius_primary),
                offset = resources.getDimension(R.dimen.scala_ui_track_shadow_offset),
                fillColor = ContextCompat
                    .getColorStateList(context, R.color.scala_ui_background_fill_secondary)
                    ?: Color.TRANSPARENT.toColorStateList(),
                strokeColor = ContextCompat
                    .getColorStateList(context, R.color.scala_ui_background_border_secondary)
                    ?: Color.TRANSPARENT.toColorStateList(),
                strokeWidth = resources.getDimension(R.dimen.scala_ui_shape_stroke_width),
            )
            is SectionButtonState.Primary -> SectionButtonBackground(
                radius = resources.getDimension(R.dimen.scala_ui_radius_primary),
                offset = resources.getDimension(R.dimen.scala_ui_track_shadow_offset),
                fillColor = context.resolveThemeColor(R.attr.colorOnPrimary).toColorStateList(),
                strokeColor = Color.TRANSPARENT.toColorStateList(),
                strokeWidth = resources.getDimension(R.dimen.scala_ui_shape_stroke_width),
            )
        }
        // This runs after the background swap, so the selected flag is true only for Selected, and
        // switching to Primary or Secondary clears it.
        isSelected = state == SectionButtonState.Selected
    }

    fun setStateAnimated(state: SectionButtonState) {
        setState(state)
        (background as? ProgressBackground)?.let { progressBackground ->
            val animator = ObjectAnimator.ofFloat(progressBackground, "progress", 0f, 1f)
            animator.apply {
                // A single 500 ms run that eases in and out, from empty to full progress.
                duration = 500
                repeatCount = 0
                addUpdateListener { animation ->
                    progressBackground.progress = animation.animatedValue as Float
                }
                interpolator = AccelerateDecelerateInterpolator()
            }.start()
        }
    }
}
