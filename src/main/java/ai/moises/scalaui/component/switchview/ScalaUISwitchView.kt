/*
 * A switch that uses fixed thumb and track drawables and, when its theme attribute resolves,
 * styles the track from that style. It builds a checked/pressed tint list for the track from four
 * colors and reads an alpha for the enabled state and one for the disabled state. Every enabled
 * change then sets the view's alpha, deferring it until the view is attached when needed. The
 * track tint mode and a transparent background are set after styling.
 */
package ai.moises.scalaui.component.switchview

import ai.moises.scalaui.R
import ai.moises.scalaui.component.extension.getColorFromArray
import ai.moises.scalaui.component.extension.resolveThemeFloat
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.res.ResourcesCompat
class ScalaUISwitchView(
  context: Context,
  attrs: AttributeSet?
) : SwitchCompat(context, attrs) {

  /**
   * Stays 1.0 unless the style or theme supplies a value.
   */
  private var enabledAlpha: Float = 1.0f
  private var disabledAlpha: Float = 1.0f

  /**
   * Sets alpha immediately when attached; otherwise registers a listener that applies it on the
   * next attach.
   */
  private fun setupAlphaWithEnabledState(enabled: Boolean) {
    if (isAttachedToWindow) {
      alpha = if (enabled) enabledAlpha else disabledAlpha
    } else {
      // apply the alpha once the view gets attached
      addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(view: View) {
          // Removing itself makes the listener fire once, so later re-attaches do not overwrite
          // newer alpha values.
          view.removeOnAttachStateChangeListener(this)
          alpha = if (enabled) enabledAlpha else disabledAlpha
        }

        override fun onViewDetachedFromWindow(view: View) = Unit
      })
    }
  }

  init {

    thumbDrawable = ResourcesCompat.getDrawable(resources, R.drawable.scalaui_ic_switch_thumb, null)
    trackDrawable = ResourcesCompat.getDrawable(resources, R.drawable.scalaui_ic_switch_track, null)

    // style resource referenced by the theme attribute, if any
    val styleResId: Int? = try {
      // typedValue.data carries the resolved style id; null results only if resolution throws.
      val typedValue = TypedValue()
      context.theme.resolveAttribute(R.attr.scalaUISwitchView, typedValue, true)
      typedValue.data
    } catch (e: Exception) {
      null
    }

    styleResId?.let { styleId ->

      val styledAttrs = context.obtainStyledAttributes(styleId, R.styleable.ScalaUISwitchView)

      val onColor = context.getColorFromArray(
        styledAttrs,
        R.styleable.ScalaUISwitchView_scalaUISwitchOnColor,
        R.attr.scalaUISwitchOnColor
      )

      val onColorPressed = context.getColorFromArray(
        styledAttrs,
        R.styleable.ScalaUISwitchView_scalaUISwitchOnColorPressed,
        R.attr.scalaUISwitchOnColorPressed
      )

      val offColor = context.getColorFromArray(
        styledAttrs,
        R.styleable.ScalaUISwitchView_scalaUISwitchOffColor,
        R.attr.scalaUISwitchOffColor
      )

      val offColorPressed = context.getColorFromArray(
        styledAttrs,
        R.styleable.ScalaUISwitchView_scalaUISwitchOffColorPressed,
        R.attr.scalaUISwitchOffColorPressed
      )

      // ColorStateList takes the first row matching the current state, so the pressed rows sit
      // before the looser checked and unchecked rows.
      val states = arrayOf(
        intArrayOf(android.R.attr.state_checked, android.R.attr.state_pressed),
        intArrayOf(android.R.attr.state_checked, -android.R.attr.state_pressed),
        intArrayOf(android.R.attr.state_checked),
        intArrayOf(-android.R.attr.state_checked, android.R.attr.state_pressed),
        intArrayOf(-android.R.attr.state_checked, -android.R.attr.state_pressed),
        intArrayOf(-android.R.attr.state_checked),
      )

      // Colors pair with state rows by index: checked and pressed uses onColorPressed, unchecked
      // and not pressed uses offColor.
      val colors = intArrayOf(
        onColorPressed,
        onColor,
        onColor,
        offColorPressed,
        offColor,
        offColor
      )

      trackTintList = ColorStateList(states, colors)

      // The style value wins, then the theme float, then the current 1.0 default.
      enabledAlpha =
        styledAttrs.getFloat(
          R.styleable.ScalaUISwitchView_scalaUISwitchEnabledAlpha,
          context.resolveThemeFloat(
            R.attr.scalaUISwitchEnabledAlpha
          ) ?: enabledAlpha
        )

      disabledAlpha =
        styledAttrs.getFloat(
          R.styleable.ScalaUISwitchView_scalaUISwitchDisabledAlpha,
          context.resolveThemeFloat(
            R.attr.scalaUISwitchDisabledAlpha
          ) ?: disabledAlpha
        )

      // Recycled only after the last read from styledAttrs.
      styledAttrs.recycle()

      // Applies the alpha for the current enabled state once the styled values are known.
      setupAlphaWithEnabledState(isEnabled)
    }

    if (trackTintList == null) {
      trackTintList = null
    }
    // SRC makes the tint color replace the track drawable's own colors instead of blending with
    // them.
    trackTintMode = PorterDuff.Mode.SRC

    background = ColorDrawable(Color.TRANSPARENT)
  }

  /**
   * Updates alpha on every enabled change, before the base class handles it.
   */
  override fun setEnabled(enabled: Boolean) {
    setupAlphaWithEnabledState(enabled)
    super.setEnabled(enabled)
  }
}
