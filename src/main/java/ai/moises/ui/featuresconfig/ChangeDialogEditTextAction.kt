/*
 * Builds the dialog body: a secondary text view with the title, followed by a single-line edit
 * text prefilled with the current value. The created edit text is stored in the shared ObjectRef,
 * which is how the footer's confirm button later reads what the user typed.
 */
package ai.moises.ui.featuresconfig

import ai.moises.R
import ai.moises.extension.updateMargin
import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogBodyBuilder
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.doOnAttach
import androidx.core.widget.TextViewCompat
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

/*
    Class: ChangeDialogEditTextAction
    Description :
        Configures the dialog's body title and edit text.
*/
internal class ChangeDialogEditTextAction(
    private val controller: FeatureConfigValueDialogController,
    private val title: String,
    private val currentValue: String,
    private val editText: Ref.ObjectRef<AppCompatEditText>
) : ((ScalaUIDialogBodyBuilder) -> Unit) {

    override fun invoke(body: ScalaUIDialogBodyBuilder) {
        body.addSecondaryTextView(ChangeDialogTitleAction(title))

        // The edit text is created here, when the body is built, so it only exists once this
        // action has run.
        val editTextLocalVal = AppCompatEditText(controller.context, null)
            .apply {
                TextViewCompat.setTextAppearance(this, R.style.MoisesLight_ContentHighlight_P3)
                maxLines = 1
                setText(currentValue)
                // The top margin is applied once the view is attached
                doOnAttach {
                    // getDimension returns pixels as a float, and roundToInt turns that into a
                    // whole pixel count, for example 12.6 becomes 13.
                    updateMargin(top = context.resources.getDimension(2131166211).roundToInt())
                }
            }.also {
                // Publishing the view through the shared reference lets ConfirmButtonAction read
                // its text on click; until this runs, the reference's element is null.
                editText.element = it
            }

        // Added after the title view, so the input appears below the title.
        body.addToBody(editTextLocalVal)
    }
}
