package dialogheader

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A frame that the header places at its start edge, beside the close button. */
class ScalaUIDialogHeaderFrameView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs)
