/*
 * Extends a setting row with a switch appended at wrap-content size to the row's root layout, and
 * exposes that switch's checked state and change callback.
 */
package ai.moises.ui.common

import ai.moises.scalaui.component.switchview.ScalaUISwitchView
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout

internal class SettingSwitchItemView(context: Context, attrs: AttributeSet?) :
    SettingItemView(context, attrs, DEFAULT_STYLE) {

    /**
     * Built while the row is constructed, after the superclass has inflated binding, so the switch
     * is placed after the row's existing children.
     */
    val switchView = ScalaUISwitchView(context, null).also {
        binding.root.addView(it, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
    }

    fun setChecked(value: Boolean) {
        switchView.isChecked = value
    }

    fun setOnCheckedChangeListener(listener: (View, Boolean) -> Unit) {
        switchView.setOnCheckedChangeListener { view, isChecked -> listener(view, isChecked) }
    }

    /** The switch's state as a property; writing it goes through [setChecked]. */
    var isChecked: Boolean
        get() = switchView.isChecked
        /**
         * The JVM setter name is changed so that it doesn't clash with the setChecked(Boolean)
         * method, which has the same signature.
         */
        @JvmName("setCheckedState")
        set(value) = setChecked(value)

    companion object {
        // A style attribute of 0 means no default style is applied.
        const val DEFAULT_STYLE = 0
    }
}

