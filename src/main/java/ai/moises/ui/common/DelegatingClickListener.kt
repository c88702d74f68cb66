/*
 * Click listener that, by kind, hides the keyboard and dismisses a dialog builder's dialog, opens
 * payload as a URL with ACTION_VIEW, or invokes payload as a lambda.
 */
package ai.moises.ui.common

import ai.moises.extension.hideKeyboardAndClearFocus
import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogFragmentBuilder
import android.content.Intent
import android.net.Uri
import android.view.View

class DelegatingClickListener(val payload: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val builder = payload as ScalaUIDialogFragmentBuilder
                // Only the keyboard step needs the clicked view; the dismiss runs even when v is
                // null.
                v?.let { it.context.hideKeyboardAndClearFocus(it) }
                builder.dismissDialog()
            }
            1 -> {
                val url = payload as String
                v?.context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
            else -> (payload as () -> Unit).invoke()
        }
    }
}
