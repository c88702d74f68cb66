package ai.moises.scalaui.component.extension

import android.content.Context
import android.util.TypedValue

/** The colour that the context's theme gives the attribute [attr]. */
fun resolveThemeColor(context: Context, attr: Int): Int {
    val value = TypedValue()
    context.theme.resolveAttribute(attr, value, true)
    return value.data
}
