/*
 * Builds a vertical column, centred horizontally, that shows a warning text above an action
 * button, both created in code with fixed string resources; callers attach the button's click
 * handling through setActionButtonListener.
 */
package ai.moises.ui.common

import ai.moises.R
import ai.moises.scalaui.component.button.ScalaUIButton
import ai.moises.scalaui.component.textview.ScalaUITextView
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat

/** A warning message with an action button under it (e.g. search's retry), centred in a column. */
class WarningMessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayoutCompat(context, attrs) {
    val message = ScalaUITextView(context, null).apply { setText(R.string.warning_message_text) }
    val actionButton = ScalaUIButton(context).apply { setText(R.string.warning_message_action) }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        // The order of the addView calls sets the stacking, so the message sits above the button.
        addView(message)
        addView(actionButton)
    }

    fun setActionButtonListener(block: (View) -> Unit) {
        // Each call replaces the button's previous click listener, and the block receives the
        // clicked view.
        actionButton.setOnClickListener { block(it) }
    }
}
