/*
 * Fills the try-again dialog body with a title and, when one is given, an error description. Each
 * string goes to its own config object.
 */
package ai.moises.ui

import ai.moises.scalaui.component.dialog.builder.title
import ai.moises.scalaui.component.dialog.builder.description
import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogBodyBuilder

class TryAgainBodyConfig(
    private val errorDescription: String?,
    private val title: String?,
    ) : Function1<ScalaUIDialogBodyBuilder, Unit> {

    override fun invoke(p1: ScalaUIDialogBodyBuilder) {
        with(p1) {
            // The title is configured even when it is null, because TryAgainTitleConfig then falls
            // back to a default string.
            title(TryAgainTitleConfig(title))
            // A null description skips the description, so only the title is configured.
            if (errorDescription != null)
                description(TryAgainDescriptionConfig(errorDescription))
        }
    }

}
