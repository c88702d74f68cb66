/*
 * Configures a dialog fragment builder as a loading dialog: a progress indicator header from
 * LoadingDialogHeaderLambda and an optional title body from LoadingDialogBodyLambda.
 */
package ai.moises.ui

import android.content.Context
import ai.moises.scalaui.component.dialog.builder.body
import ai.moises.scalaui.component.dialog.builder.header
import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogFragmentBuilder

internal class LoadingDialogFragmentLambda(
    private val context: Context,
    private val title: String?,
) : (ScalaUIDialogFragmentBuilder) -> Unit {

    override operator fun invoke(builder: ScalaUIDialogFragmentBuilder) {
        builder.apply {
            // Not cancelable, so back presses and outside taps cannot close the dialog.
            setCancelable(false)
            header(LoadingDialogHeaderLambda(context))
            body(LoadingDialogBodyLambda(title))
        }
    }

}
