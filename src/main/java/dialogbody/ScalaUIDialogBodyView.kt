package dialogbody

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.LinearLayoutCompat

/** The body of a ScalaUI dialog: its texts, stacked by ScalaUIDialogBodyBuilder. */
class ScalaUIDialogBodyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayoutCompat(context, attrs)
