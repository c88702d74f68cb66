package ai.moises.scalaui.component.dialog.dialogcomponent.body.bodycomponent

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text view of the dialog body: its text is centred, as the name says. Written for the body's text
 * and progress views, which extend it.
 */
open class CenteredTextView(context: Context, attributeSet: AttributeSet?) : AppCompatTextView(context, attributeSet) {
    init {
        gravity = Gravity.CENTER
    }
}
