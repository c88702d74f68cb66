/*
 * Sets up the whole value-editing dialog by making it cancelable, building the body and then
 * building the footer. One Ref.ObjectRef is created here and the same instance is given to both,
 * which is the only link between the edit text made in the body and the confirm button in the
 * footer.
 */
package ai.moises.ui.featuresconfig

import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogFragmentBuilder
import androidx.appcompat.widget.AppCompatEditText
import kotlin.jvm.internal.Ref

/*
    Class: ChangeDialogFragmentAction
    Description :
        Configures the dialog fragment to be displayed.
*/
internal class ChangeDialogFragmentAction(
    private val controller: FeatureConfigValueDialogController,
    private val title: String,
    private val currentValue: String,
    private val onConfirmed: (String) -> Unit,
) : ((ScalaUIDialogFragmentBuilder) -> Unit) {

    override fun invoke(dialog: ScalaUIDialogFragmentBuilder) {
        // Starts empty; ChangeDialogEditTextAction fills it.
        val editText = Ref.ObjectRef<AppCompatEditText>()
        dialog.setCancelable(true)
        dialog.buildBody(ChangeDialogEditTextAction(controller, title, currentValue, editText))
        dialog.buildFooter(
            builder = ChangeDialogFooterAction(
                onConfirmed = onConfirmed,
                editText = editText,
                dialog = dialog
            )
        )
    }
}
