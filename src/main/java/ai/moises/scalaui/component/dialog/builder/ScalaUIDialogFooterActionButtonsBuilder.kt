/*
 * Wraps an action-buttons view in a public weak reference that callers can read; it holds no other
 * state or behavior.
 */
package ai.moises.scalaui.component.dialog.builder

import ai.moises.scalaui.component.dialog.dialogcomponent.footer.footercomponent.ActionButtonsView
import java.lang.ref.WeakReference

class ScalaUIDialogFooterActionButtonsBuilder(
    scalaUIDialogFooterActionButtonsView: ActionButtonsView,
) {
    val footerActionButtonsView = WeakReference(scalaUIDialogFooterActionButtonsView)
}
