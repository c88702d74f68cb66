/*
 * Fills a dialog footer with one button configured by FooterButtonConfigurer, which gets the click
 * action and the dialog builder for its listener.
 */
package ai.moises.ui.common

import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogFooterBuilder
import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogFragmentBuilder

internal class LimitedFeatureFooterConfigurer(
  private val onClickAction: () -> Unit,
  private val builder: ScalaUIDialogFragmentBuilder,
) : Function1<ScalaUIDialogFooterBuilder, Unit> {
  override fun invoke(footer: ScalaUIDialogFooterBuilder) {
    footer.addFooterButton(FooterButtonConfigurer(onClickAction, builder))
  }
}
