/*
 * A text view that only passes its context, attributes and a fixed default style attribute to
 * AppCompatTextView and adds nothing more.
 */
package ai.moises.scalaui.component.textview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

open class ScalaUITextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?,
    // default style attribute of the text view
    defStyleAttr: Int = 2130969158
) :
    AppCompatTextView(context, attrs, defStyleAttr)
