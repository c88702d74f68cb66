package ai.moises.scalaui.component.toggle

import accessibility.ChildAccessibilityHider
import app.accessibility.AttributeApplier
import ai.moises.scalaui.component.button.ScalaUIIconButton
import viewutil.ViewFinder
import ai.moises.scalaui.databinding.ScalaUiiconToggleBinding

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.PointerIcon
import android.view.View

import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
/**
 * An icon toggle of the ScalaUI library: an icon button with a badge. XML attributes are applied
 * through [AttributeApplier], and the view dims itself when disabled, pressed or hovered.
 *
 * @param context The context in which the view is running.
 * @param attrs The attributes for setting up the view, typically from XML.
 */
class ScalaUIIconToggle(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {
    val binding: ScalaUiiconToggleBinding
    var badgeWasVisible: Boolean = false


    init {
        // Inflate the layout and bind its badge and button, failing on a missing view.
        LayoutInflater.from(context).inflate(2131558714, this)
        // missingId follows the lookup in progress, so the exception names the first view that was
        // not found. The button is looked up only when the badge exists.
        var missingId = 2131362427
        val badge = ViewFinder.findChildViewById<View>(2131362427, this)
        var button: ScalaUIIconButton? = null
        if (badge != null) {
            missingId = 2131362428
            button = ViewFinder.findChildViewById(2131362428, this) as ScalaUIIconButton?
        }
        if (badge == null || button == null) {
            // Both views are required; construction fails rather than leaving binding with an
            // empty slot.
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        }
        binding = ScalaUiiconToggleBinding(this, badge, button)
        AttributeApplier(28, this, this).applyAttributes(attrs)
        // Clicks are enabled here because the hand pointer icon is shown only for clickable views.
        isClickable = true
        ViewCompat.setAccessibilityDelegate(
            this,
            ChildAccessibilityHider(10)
        )

    }

    /**
     * Dimming on press applies only while enabled, so it never overwrites the 0.3 disabled alpha;
     * release restores 1.0.
     */
    override fun dispatchSetPressed(pressed: Boolean) {
        super.dispatchSetPressed(pressed)
        if (isEnabled) {
            alpha = if (pressed) {
                0.5f
            } else {
                1.0f
            }
        }
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        if (gainFocus) {
            // The badge is hidden while focused, and its earlier visibility is restored when focus
            // leaves.
            badgeWasVisible = (binding.iconToggleBadge as View).visibility == View.VISIBLE
            setBadgeVisible(false)
        } else {
            setBadgeVisible(badgeWasVisible)
        }
        (binding.iconToggleButton as ScalaUIIconButton).setFocus(gainFocus)
    }

    /**
     * The hand cursor is used only when no pointer icon was set explicitly and the view is
     * clickable and enabled.
     */
    override fun onResolvePointerIcon(event: MotionEvent, pointerIndex: Int): PointerIcon? =
        if (pointerIcon == null && isClickable && isEnabled) {
            PointerIcon.getSystemIcon(context, PointerIcon.TYPE_HAND)
        } else {
            super.onResolvePointerIcon(event, pointerIndex)
        }

    /**
     * Sets the visibility of the badge based on the provided value. If the value is null
     * or false, the badge is hidden.
     *
     * @param isBadgeVisible Boolean indicating whether the badge should be visible.
     */
    fun setBadgeVisible(isBadgeVisible: Boolean?) {
        (binding.iconToggleBadge as View).visibility = when (isBadgeVisible == true) {
            // A null value counts as hidden. GONE also removes the badge from layout.
            true -> View.VISIBLE
            else -> View.GONE
        }
    }

    /**
     * Sets the button style for the toggle, which can be dynamically applied
     * based on the provided style resource ID.
     *
     * @param styleId Optional resource ID of the style to apply.
     */
    fun setButtonStyle(@StyleRes styleId: Int?) {
        // A null style leaves the button's current style unchanged.
        styleId?.let {
            val button = binding.iconToggleButton as ScalaUIIconButton
            AttributeApplier(3, button, button).applyStyle(it)
        }
    }

    /**
     * Overridden method to handle the enabled state of the view. It adjusts the alpha
     * of the view to provide a visual cue of the enabled state.
     *
     * @param enabled Boolean indicating whether the view is enabled.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Alpha is set on every call, so enabling also clears any press or hover dimming back to
        // 1.0.
        alpha = when (enabled) {
            true -> 1.0f
            else -> 0.3f
        }
    }

    /**
     * Hover dimming is 0.7, lighter than the 0.5 used for press, and it is skipped while disabled.
     */
    override fun setHovered(hovered: Boolean) {
        super.setHovered(hovered)
        if (isEnabled) {
            alpha = if (hovered) {
                0.7f
            } else {
                1.0f
            }
        }
    }

    /**
     * Sets the source drawable for the toggle button.
     *
     * @param drawable The drawable to be set as the button's icon.
     */
    fun setSrc(drawable: Drawable?) {
        (binding.iconToggleButton as ScalaUIIconButton).setImageDrawable(drawable)
    }
}
