/*
 * Fills a dialog body builder with one secondary text view showing the title, or adds nothing when
 * the title is null.
 */
package ai.moises.ui

import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogBodyBuilder

internal class LoadingDialogBodyLambda(
    val title: String?,
) : (ScalaUIDialogBodyBuilder) -> Unit {

    override operator fun invoke(builder: ScalaUIDialogBodyBuilder) {
        title?.let {
            builder.addSecondaryTextView(LoadingDialogTitleLambda(it))
        }
    }

}
