/*
 * Builds the limited-feature dialog: makes it cancelable, then fills header, body and footer with
 * their configurers. Header and footer receive this same builder so their buttons' click listeners
 * get it too.
 */
package ai.moises.ui.common

import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogFragmentBuilder
import android.content.Context

internal class LimitedFeatureDialogConfigurer(
  private val context: Context,
  private val title: Int,
  private val description: Int,
  private val onClickAction: () -> Unit,
) : Function1<ScalaUIDialogFragmentBuilder, Unit> {
  override fun invoke(builder: ScalaUIDialogFragmentBuilder) {
    builder.setCancelable(true)
    builder.buildHeader(LimitedFeatureHeaderConfigurer(context, builder))
    builder.buildBody(LimitedFeatureBodyConfigurer(title, description))
    builder.buildFooter(LimitedFeatureFooterConfigurer(onClickAction, builder))
  }
}
