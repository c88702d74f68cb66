/*
 * Fills a dialog body with a secondary text view set to the title resource, followed by a text
 * view set to the description.
 */
package ai.moises.ui.common

import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogBodyBuilder

internal class LimitedFeatureBodyConfigurer(
  private val title: Int,
  private val description: Int,
) : Function1<ScalaUIDialogBodyBuilder, Unit> {
  override fun invoke(body: ScalaUIDialogBodyBuilder) {
    body.addSecondaryTextView(DialogTitleConfigurer(title))
    body.addTextView(DialogDescriptionConfigurer(description))
  }
}
