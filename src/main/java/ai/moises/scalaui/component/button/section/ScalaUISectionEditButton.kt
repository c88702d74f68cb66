/*
 * An image button that gets the ScalaUI_SectionEditButton style at construction and gives the same
 * feedback as the other section buttons: half scale while pressed, 0.3 alpha when disabled and 0.7
 * alpha on hover, with press and hover effects ignored while disabled.
 */
package ai.moises.scalaui.component.button.section

import app.accessibility.AttributeApplier
import ai.moises.scalaui.R
import ai.moises.scalaui.component.animations.AlphaScaleAnimation
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton

class ScalaUISectionEditButton(
    context: Context,
    attrs: AttributeSet?,
) : AppCompatImageButton(context, attrs) {
    init {
        AttributeApplier(this).applyStyle(R.style.ScalaUI_SectionEditButton)
    }

    override fun dispatchSetPressed(pressed: Boolean) {
        super.dispatchSetPressed(pressed)
        if (isEnabled) {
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
            alpha = if (hovered) 0.7f else 1f
        }
    }
}
