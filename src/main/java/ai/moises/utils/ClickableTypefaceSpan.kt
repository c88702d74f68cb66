package ai.moises.utils

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * A clickable span of text drawn in its own typeface and colour; a click runs the action.
 */
class ClickableTypefaceSpan(
    private val typeface: Typeface? = null,
    private val action: View.OnClickListener? = null,
    private val color: Int? = null,
    private val disableUnderline: Boolean = false,
) : ClickableSpan() {
    override fun onClick(widget: View) {
        action?.onClick(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        typeface?.let { ds.typeface = it }
        color?.let { ds.color = it }
        ds.isUnderlineText = !disableUnderline
    }
}
