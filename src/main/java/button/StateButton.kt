package button

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/** A text button whose look its subclasses switch by state (style and background). */
open class StateButton(
    context: Context,
    attrs: AttributeSet?,
) : AppCompatButton(context, attrs)
