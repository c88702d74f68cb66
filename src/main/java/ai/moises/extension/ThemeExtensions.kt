package ai.moises.extension

import android.content.Context
import android.util.TypedValue
import android.view.View

/** The value (a colour, for colour attributes) that the context's theme gives the attribute [attr]. */
fun Context.resolveThemeAttr(attr: Int): Int {
    val value = TypedValue()
    theme.resolveAttribute(attr, value, true)
    return value.data
}

/** True when the view lays out right to left. */
fun View.isRtl(): Boolean = layoutDirection == View.LAYOUT_DIRECTION_RTL
