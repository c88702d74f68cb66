/*
 * A dialog fragment whose content view comes from a ScalaUIDialogViewProvider passed in its
 * arguments. onCreateDialog builds a styled dialog with no title bar, and onCreateView invokes the
 * provider to build the layout. onViewCreated then makes the header dismiss the dialog, uses the
 * first text view's text as the dialog title and installs an accessibility delegate. A callback
 * registered with dismiss(onDismiss) runs after each dismissal.
 */
package ai.moises.scalaui.component.dialog

import app.accessibility.AccessibilityDelegateAdapter
import ai.moises.scalaui.R
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.fragment.app.DialogFragment

class ScalaUIDialogFragment : DialogFragment() {
    var title: String = ""

    /** Runs when the dialog is dismissed; set with [dismiss] (callback). */
    private var onDismissed: (() -> Unit)? = null

    /** Registers [onDismiss] to run when the dialog is dismissed; it does not dismiss by itself. */
    fun dismiss(onDismiss: () -> Unit) {
        onDismissed = onDismiss
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissed?.invoke()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        arguments?.getParcelable<ScalaUIDialogViewProvider>("ARG_VIEW_PROVIDER")?.provider?.invoke()?.apply {
            isFocusable = true
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The provider is dropped once the view exists, so a later onCreateView on the same
        // arguments finds none.
        arguments?.remove("ARG_VIEW_PROVIDER")

        val scalaUiView = this.view
        (scalaUiView as? ScalaUIDialogLayout)?.headerView?.listeners?.add { dismiss() }

        if (scalaUiView != null) {
            val dialogTitle = getFirstTextView(scalaUiView)?.text?.toString()
            if (dialogTitle != null) {
                dialog?.setTitle(dialogTitle)
                title = dialogTitle
                scalaUiView.contentDescription = "$dialogTitle "
            }
        }

        if (scalaUiView is ScalaUIDialogLayout)
            ViewCompat.setAccessibilityDelegate(
                scalaUiView,
                AccessibilityDelegateAdapter(this, AccessibilityDelegateAdapter.IN_INITI_NODE_INFO_DIATE_PICKER_DIALOG_FRAGMENT),
            )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // This runs before onCreateView, so setTitle receives whatever title the caller set or the
        // empty default; onViewCreated later replaces it with the first text view's text.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ScalaUI_DialogStyle)
        return super.onCreateDialog(savedInstanceState).apply {
            setTitle(title)
        }
    }

    // Searches the children of a view group, depth first, for a text view
    fun getFirstTextView(view: View): TextView? =
        (view as? ViewGroup)?.children?.mapNotNull { it as? TextView ?: getFirstTextView(it) }?.firstOrNull()
}
