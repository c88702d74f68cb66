/*
 * Fills a dialog body with a title view and then a description view, handing each string to its
 * own small lambda that sets that view's id and text.
 */
package ai.moises.ui

import ai.moises.scalaui.component.dialog.builder.title
import ai.moises.scalaui.component.dialog.builder.description
import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogBodyBuilder

class DefaultScalaUIDialogBodyLambda(
    private val title: String,
    private val description: String,
) : (ScalaUIDialogBodyBuilder) -> Unit {
    override fun invoke(body: ScalaUIDialogBodyBuilder) {
        body.title(
            DefaultScalaUIDialogTitleLambda(title),
        )
        body.description(
            DefaultScalaUIDialogDescriptionLambda(description),
        )
    }
}
