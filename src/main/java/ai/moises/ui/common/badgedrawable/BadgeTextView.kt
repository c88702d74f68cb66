/*
 * Shows a badge count capped at 99, with a plus sign past the cap, and adds side padding only when
 * the label is longer than one character.
 */
package ai.moises.ui.common.badgedrawable

import ai.moises.extension.dpToPx
import ai.moises.scalaui.component.textview.ScalaUITextView
import android.content.Context
import android.util.AttributeSet
import kotlin.math.min

/**
 * The [BadgeTextView] shows a badge label.
 * The text is limited by max 3 characters.
 */
class BadgeTextView(
    context: Context,
    attrs: AttributeSet?
) : ScalaUITextView(context, attrs, 0) {

    var badgeValue: Int = 0
        set(value) {
            field = value
            // For 150, displayValue is 99 and differs from value, so the text is "99+"; for 7 both
            // match and the text is "7".
            val displayValue = min(value, 99)
            text = if (displayValue != value) {
                "$displayValue+"
            } else {
                displayValue.toString()
            }
            // Labels of two or more characters, such as "12" or "99+", get 3 dp of horizontal
            // padding, while a single digit gets none.
            if (text.length > 1) {
                context.dpToPx(3).also { padding ->
                    setPadding(padding, 0, padding, 0)
                }
            } else {
                setPadding(0, 0, 0, 0)
            }
        }

}
