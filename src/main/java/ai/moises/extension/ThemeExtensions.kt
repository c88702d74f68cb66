package ai.moises.extension

import android.content.Context
import android.util.TypedValue
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/** The value (a colour, for colour attributes) that the context's theme gives the attribute [attr]. */
fun Context.resolveThemeAttr(attr: Int): Int {
    val value = TypedValue()
    theme.resolveAttribute(attr, value, true)
    return value.data
}

/** True when the view lays out right to left. */
fun View.isRtl(): Boolean = layoutDirection == View.LAYOUT_DIRECTION_RTL

/** Paints the activity's status bar with the colour resource [colorRes]. */
fun Fragment.setStatusBarColor(@ColorRes colorRes: Int) {
    activity?.window?.statusBarColor = ContextCompat.getColor(requireContext(), colorRes)
}
