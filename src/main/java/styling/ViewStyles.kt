package styling

import android.view.View
import app.accessibility.AttributeApplier

/** Applies a style resource given in code to a view, through the view's [AttributeApplier]. */
object ViewStyles {
    @JvmStatic
    fun applyStyle(view: View, styleRes: Int) = AttributeApplier(view).applyStyle(styleRes)
}

/** The same, as the footer buttons and dialogs call it. */
fun View.applyStyle(styleRes: Int) = ViewStyles.applyStyle(this, styleRes)
