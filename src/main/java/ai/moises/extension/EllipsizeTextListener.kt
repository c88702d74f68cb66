/*
 * Runs once, after the first layout. When the laid-out text has more lines than maxLines, it cuts
 * the text before the end of the last allowed line and appends the suffix and the final tailLength
 * characters.
 */
package ai.moises.extension

import ai.moises.scalaui.component.textview.ScalaUITextView
import android.view.View

// Truncates the text so that the suffix and the last `tailLength` characters fit within the max lines.
class EllipsizeTextListener(
    private val textView: ScalaUITextView,
    private val tailLength: Int,
    private val suffix: String,
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // Removed first, so the layout that setting the new text triggers doesn't call this
        // listener again.
        view.removeOnLayoutChangeListener(this)
        if ((textView.layout?.lineCount ?: 0) > textView.maxLines) {
            val lineIndex = textView.maxLines - 1
            val lastLineEnd = textView.layout.getLineEnd(if (lineIndex >= 0) lineIndex else 0)
            val tail = textView.text.subSequence(
                (textView.text.length - tailLength).let { if (it >= 0) it else 0 },
                textView.text.length,
            )
            // Example: line end 100, suffix length 3 and tailLength 10 give 100 - 3 - 1 - 10 = 86
            // kept characters. A negative result clamps to 0.
            val newEndRaw = lastLineEnd - suffix.length - 1 - tailLength
            val newEnd = if (newEndRaw >= 0) newEndRaw else 0
            require(newEnd >= 0) { "Requested character count $newEnd is less than zero." }
            val text: CharSequence = textView.text
            val endIndex = if (newEnd > text.length) text.length else newEnd
            textView.text = "${text.subSequence(0, endIndex).toString()}$suffix$tail"
        }
    }
}
