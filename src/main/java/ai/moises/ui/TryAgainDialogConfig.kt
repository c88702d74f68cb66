package ai.moises.ui

import ai.moises.scalaui.component.dialog.builder.header
import ai.moises.scalaui.component.dialog.builder.body
import ai.moises.scalaui.component.dialog.builder.footer
import ai.moises.scalaui.component.dialog.ScalaUIDialogFragment
import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogFragmentBuilder
import kotlin.jvm.internal.Ref

/**
 * Builder function to construct the try again dialog.
 * @param errorDescription Error description to show on error.
 * @param positiveAction Callback that is executed when the positive button is clicked.
 * @param negativeAction Callback that is executed when the negative button is clicked.
 * @param title String to replace default title.
 *
 */
class TryAgainDialogConfig(
    private val errorDescription: String?,
    private val title: String?,
    private val positiveAction: ((ScalaUIDialogFragment) -> (Unit))?,
    private val dialog: Ref.ObjectRef<ScalaUIDialogFragment?>,
    private val negativeAction: ((ScalaUIDialogFragment) -> (Unit))?,
) : Function1<ScalaUIDialogFragmentBuilder, Unit> {

    /**
     * Header, body and footer configs each go to the builder; title and description reach only the
     * body, while actions and the dialog holder reach only the footer.
     */
    override fun invoke(p1: ScalaUIDialogFragmentBuilder) {
        with(p1) {
            header(TryAgainHeaderConfig)
            body(TryAgainBodyConfig(
                errorDescription = errorDescription,
                title = title))
            // One dialog holder is shared by both footer buttons.
            footer(TryAgainFooterConfig(
                positiveAction = positiveAction,
                dialog = dialog,
                negativeAction = negativeAction)
            )
        }
    }

}
