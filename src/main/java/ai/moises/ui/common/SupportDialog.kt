package ai.moises.ui.common

import ai.moises.R
import ai.moises.scalaui.component.textview.ScalaUITextView
import android.content.Context
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.LinearLayoutCompat
import app.ui.click.DebouncedClickListener

/**
 * The contact-support dialog: a message and a button that runs [supportCallback] (e.g. opens the
 * help centre) and closes the dialog; the button stays disabled for a second after a tap.
 */
class SupportDialog(context: Context, positiveCallback: () -> Unit) : AppCompatDialog(context) {
    @JvmField val supportCallback: () -> Unit = positiveCallback

    init {
        val message = ScalaUITextView(context, null).apply { setText(R.string.support_dialog_message) }
        val button = Button(context, null).apply { setText(R.string.support_dialog_button) }
        button.setOnClickListener(DebouncedClickListener(8, button, this))
        setContentView(
            LinearLayoutCompat(context).apply {
                orientation = LinearLayoutCompat.VERTICAL
                addView(message)
                addView(button)
            },
        )
    }
}
