package ai.moises.scalaui.component.extension

import android.content.Context
import android.util.TypedValue

/** The colour that the context's theme gives the attribute [attr]. */
fun Context.resolveThemeColor(attr: Int): Int {
    val value = TypedValue()
    theme.resolveAttribute(attr, value, true)
    return value.data
}

/** The float that the context's theme gives the attribute [attr], or null when it gives none. */
fun Context.resolveThemeFloat(attr: Int): Float? {
    val value = TypedValue()
    if (!theme.resolveAttribute(attr, value, true) || value.type != TypedValue.TYPE_FLOAT) return null
    return value.float
}
