/*
 * Carries a Context together with a weak dialog reference, which starts null and is assigned only
 * after the dialog has been built with this holder.
 */
package ai.moises.ui.planfeatureconfig

import ai.moises.scalaui.component.dialog.ScalaUIDialogFragment
import android.content.Context
import java.lang.ref.WeakReference

class DialogContextHolder(val context: Context) {
    var dialogRef: WeakReference<ScalaUIDialogFragment>? = null
}
