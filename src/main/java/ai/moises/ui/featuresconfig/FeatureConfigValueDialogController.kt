/*
 * Builds a ScalaUI dialog for editing one feature config value. It passes the title, the current
 * value, the confirm callback and this controller to ChangeDialogFragmentAction. Only a weak
 * reference to the built dialog is kept.
 */
package ai.moises.ui.featuresconfig

import ai.moises.scalaui.component.dialog.ScalaUIDialogFragment
import ai.moises.scalaui.component.dialog.builder.buildScalaUIDialogFragment
import android.content.Context
import java.lang.ref.WeakReference

class FeatureConfigValueDialogController(
    internal val context: Context
) {

    /**
     * Null until the first showValueChangeDialog call; being weak, the reference does not keep the
     * dialog alive, so its referent may later read as null.
     */
    var dialogRef: WeakReference<ScalaUIDialogFragment?>? = null

    fun showValueChangeDialog(
        title: String,
        currentValue: String,
        onConfirmed: (String) -> Unit
    ) {
        val dialog = buildScalaUIDialogFragment(
            context,
            builder = ChangeDialogFragmentAction(
                this,
                title,
                currentValue,
                onConfirmed
            )
        )
        // Replaced on every call, so only the most recently built dialog is reachable from here.
        dialogRef = WeakReference(dialog)
    }
}
