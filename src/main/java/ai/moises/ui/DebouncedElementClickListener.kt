/*
 * Runs the given callback with the dialog held in the ref only when at least 500 ms have passed
 * since the click time stored on PermissionHelper, so rapid repeated taps are dropped.
 */
package ai.moises.ui

import ai.moises.scalaui.component.dialog.ScalaUIDialogFragment
import ai.moises.scalaui.component.dialog.dialogcomponent.footer.footercomponent.DialogFooterButton
import ai.moises.utils.PermissionHelper
import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class DebouncedElementClickListener(
    button: DialogFooterButton,
    private val elementId: Ref.ObjectRef<ScalaUIDialogFragment?>,
    private val onClickListener: (elementId: ScalaUIDialogFragment) -> Unit
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Ignore clicks that come within 500 ms of the previous one
        val canClick = SystemClock.elapsedRealtime() - PermissionHelper.lastClickTime >= 500L
        // The time is stored even for rejected clicks. With taps at 300 and 700 ms, the second is
        // only 400 ms after the first and is ignored.
        PermissionHelper.lastClickTime = SystemClock.elapsedRealtime()
        if (canClick) {
            // Nothing happens if the ref holds no dialog yet.
            elementId.element?.let {
                onClickListener(it)
            }
        }
    }

}
