package dialogfooter

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.LinearLayoutCompat

/** The footer of a ScalaUI dialog: its buttons, stacked by ScalaUIDialogFooterBuilder. */
class ScalaUIDialogFooterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayoutCompat(context, attrs)
