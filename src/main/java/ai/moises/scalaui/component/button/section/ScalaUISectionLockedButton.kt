/*
 * A locked section button that gets the ScalaUI_SectionLockedButton style at construction and has
 * no state switching. It keeps only the shared feedback: half scale while pressed, 0.3 alpha when
 * disabled and 0.7 on hover, with press and hover ignored while disabled.
 */
package ai.moises.scalaui.component.button.section

import ai.moises.scalaui.R
import ai.moises.scalaui.component.animations.AlphaScaleAnimation
import android.content.Context
import android.util.AttributeSet
import button.StateButton
import app.accessibility.AttributeApplier

class ScalaUISectionLockedButton(
    context: Context,
    attrs: AttributeSet?,
) : StateButton(context, attrs) {
    init {
        AttributeApplier(this).applyStyle(R.style.ScalaUI_SectionLockedButton)
    }

    override fun dispatchSetPressed(pressed: Boolean) {
        super.dispatchSetPressed(pressed)
        if (isEnabled) {
            AlphaScaleAnimation.animate(this, pressed, if (pressed) 0.5f else 1f)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        alpha = if (enabled) 1f else 0.3f
    }

    override fun setHovered(hovered: Boolean) {
        super.setHovered(hovered)
        if (isEnabled) {
            alpha = if (hovered) 0.7f else 1f
        }
    }
}
