/*
 * Fills a dialog header: the close button is set up by CloseButtonConfigurer with the context and
 * dialog builder, then a header icon is added through LimitedFeatureIconConfigurer.
 */
package ai.moises.ui.common

import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogFragmentBuilder
import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogHeaderBuilder
import android.content.Context

internal class LimitedFeatureHeaderConfigurer(
  private val context: Context,
  private val builder: ScalaUIDialogFragmentBuilder,
) : Function1<ScalaUIDialogHeaderBuilder, Unit> {
  override fun invoke(header: ScalaUIDialogHeaderBuilder) {
    header.applyToCloseButton(
      CloseButtonConfigurer(
        context = context,
        builder = builder,
      ),
    )
    header.addHeaderTextView(LimitedFeatureIconConfigurer)
  }
}
