/*
 * Adds the two try-again footer buttons, positive first and negative second. Each button gets its
 * own action, and both get the same dialog holder object, so their click listeners share one
 * dialog reference.
 */
package ai.moises.ui

import ai.moises.scalaui.component.dialog.builder.button
import ai.moises.scalaui.component.dialog.ScalaUIDialogFragment
import ai.moises.scalaui.component.dialog.builder.ScalaUIDialogFooterBuilder
import kotlin.jvm.internal.Ref

class TryAgainFooterConfig (
    private val positiveAction: ((ScalaUIDialogFragment) -> (Unit))?,
    private val dialog: Ref.ObjectRef<ScalaUIDialogFragment?>,
    private val negativeAction: ((ScalaUIDialogFragment) -> (Unit))?,
) : Function1<ScalaUIDialogFooterBuilder, Unit> {

    override fun invoke(p1: ScalaUIDialogFooterBuilder) {
        with(p1) {
            button(TryAgainPositiveButtonConfig(positiveAction, dialog))
            button(TryAgainNegativeButtonConfig(negativeAction, dialog))
        }
    }

}
