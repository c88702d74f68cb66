/*
 * An image button that applies styling attributes at construction and shows its state through
 * alpha. Alpha is 0.3 when disabled, 0.5 while pressed, 0.7 while hovered and 1 otherwise. While
 * focused it shows a focus drawable as its foreground. Press and hover changes leave alpha alone
 * while the button is disabled, so the disabled dimming holds.
 */
package ai.moises.scalaui.component.button

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.res.ResourcesCompat
import app.accessibility.AttributeApplier

class ScalaUIIconButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageButton(context, attrs) {

    /**
     * The drawable is loaded on first use and then reused for every later focus change.
     */
    private val focusedForeGroundDrawable: Drawable? by lazy {
        ResourcesCompat.getDrawable(resources, 2131231581, null)
    }

    init {
        AttributeApplier(3, this).applyAttributes(attrs)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        alpha = when (enabled) {
            true -> 1f
            false -> 0.3f
        }
    }

    override fun setBackgroundTintList(tints: ColorStateList?) {
        super.setBackgroundTintList(tints)
    }

    override fun dispatchSetPressed(pressed: Boolean) {
        super.dispatchSetPressed(pressed)
        if (isEnabled) {
            // Press and hover each write alpha directly. For example, releasing a press while
            // still hovered sets alpha to 1, not 0.7.
            alpha = when (pressed) {
                true -> 0.5f
                false -> 1f
            }
        }
    }

    override fun setHovered(hovered: Boolean) {
        super.setHovered(hovered)
        if (isEnabled) {
            alpha = when (hovered) {
                true -> 0.7f
                false -> 1f
            }
        }
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        setFocus(gainFocus)
    }

    /**
     * This is public so callers can show or clear the focus foreground without a focus change. The
     * next real focus change overrides it.
     */
    fun setFocus(isFocus: Boolean) {
        when (isFocus) {
            true -> foreground = focusedForeGround
            false -> foreground = null
        }
    }

    private val focusedForeGround: Drawable?
        get() = focusedForeGroundDrawable

    /**
     * The same padding goes on all four sides, which shrinks the image area equally on each edge.
     */
    fun setIconPadding(value: Int) = setPadding(value, value, value, value)
}
