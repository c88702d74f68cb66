package ai.moises.scalaui.component.dialog.dialogcomponent.footer.footercomponent

import ai.moises.scalaui.component.button.ScalaUIButton
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** A dialog footer row holding a negative and a positive button side by side, equal widths. */
class ActionButtonsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
    val negativeButton = ScalaUIButton(context)
    val positiveButton = ScalaUIButton(context)

    init {
        orientation = HORIZONTAL
        addView(negativeButton, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(positiveButton, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }
}
